// Stand-in for the Baidu Location SDK's BDLocation: one fix of the device's place, with its address.
package com.baidu.location;

public class BDLocation {
    /**
     * These are 1, 2 and 3, unlike the Baidu SDK's 61, 161 and 63, so compare with the constants,
     * not with literal numbers.
     */
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeNetWorkException = 3;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final Address address;
    private final String locationDescribe;
    private final String buildingName;

    BDLocation(int locType, double latitude, double longitude, String addrStr, Address address,
               String locationDescribe, String buildingName) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.address = address;
        this.locationDescribe = locationDescribe;
        this.buildingName = buildingName;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public Address getAddress() {
        return address;
    }

    public String getCity() {
        return address.city;
    }

    public String getDistrict() {
        return address.district;
    }

    public String getStreet() {
        return address.street;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }

    public String getBuildingName() {
        return buildingName;
    }
}
