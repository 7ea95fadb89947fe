// Stand-in for the Baidu Map SDK's internal GeoPoint: a point given as latitude and longitude.
package com.baidu.mapapi.model.inner;

public class GeoPoint {
    private final double latitude;
    private final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
