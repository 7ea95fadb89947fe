// Stand-in for the Baidu walking-navigation engine's internal entry point: one shared engine whose
// t() gives the holder of the map that guide-point overlays draw on (the MapView made last).
package com.baidu.platform.comapi.walknavi;

import com.baidu.mapapi.map.MapView;

public class c {
    private static final c ENGINE = new c();
    private final MapHolder mapHolder = new MapHolder();

    public static c a() {
        return ENGINE;
    }

    public MapHolder t() {
        return mapHolder;
    }

    public static class MapHolder {
        private volatile MapView mapView;

        public MapView a() {
            return mapView;
        }

        public void setMapView(MapView mapView) {
            this.mapView = mapView;
        }
    }
}
