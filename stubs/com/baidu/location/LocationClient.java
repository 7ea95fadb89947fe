// Stand-in for the Baidu Location SDK's LocationClient. It reports the device's last known place from
// Android's LocationManager (GPS first when the option allows it, then the network) and its address
// from Android's Geocoder, on the main thread. When no place is known it reports null.
// getGeocoder() lets a test set the addresses this client's Geocoder finds.
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        Context app = context.getApplicationContext();
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(app);
    }

    public Geocoder getGeocoder() {
        return geocoder;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /**
     * Reports one fix per start or requestLocation call; the Baidu client repeats fixes every scan
     * span of 1000 ms or more, which is ignored here.
     */
    public void start() {
        started = true;
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (!started) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = locate();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation locate() {
        int type = BDLocation.TypeGpsLocation;
        Location place = option.openGps ? lastKnown(LocationManager.GPS_PROVIDER) : null;
        if (place == null) {
            type = BDLocation.TypeNetWorkLocation;
            place = lastKnown(LocationManager.NETWORK_PROVIDER);
        }
        if (place == null) {
            // Null here, whereas the Baidu SDK reports a BDLocation carrying an error locType, so
            // listeners must check for null.
            return null;
        }
        android.location.Address found = null;
        if (option.needAddress) {
            try {
                List<android.location.Address> addresses = geocoder.getFromLocation(place.getLatitude(), place.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    found = addresses.get(0);
                }
            } catch (IOException e) {
                // no address service reached: the place is reported without its address
            }
        }
        if (found == null) {
            return new BDLocation(type, place.getLatitude(), place.getLongitude(), null,
                    new Address(null, null, null, null), null, null);
        }
        Address address = new Address(found.getLocality(), found.getSubLocality(),
                found.getThoroughfare(), found.getSubThoroughfare());
        return new BDLocation(type, place.getLatitude(), place.getLongitude(), addressLine(found),
                address, found.getFeatureName(), found.getPremises());
    }

    private Location lastKnown(String provider) {
        try {
            return locationManager.getLastKnownLocation(provider);
        } catch (SecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    // the Geocoder's own first address line, else the address parts from the country down
    private static String addressLine(android.location.Address found) {
        if (found.getMaxAddressLineIndex() >= 0) {
            return found.getAddressLine(0);
        }
        StringBuilder line = new StringBuilder();
        for (String part : new String[]{found.getCountryName(), found.getAdminArea(), found.getLocality(),
                found.getSubLocality(), found.getThoroughfare(), found.getSubThoroughfare()}) {
            if (part != null) {
                line.append(part);
            }
        }
        return line.toString();
    }
}
