// Stand-in for the Baidu Map SDK's ItemizedOverlay: a set of markers that it puts on a MapView's map
// and takes off again together.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay {
    private final MapView mapView;
    private final List<Overlay> items = new ArrayList<>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
        this.mapView = mapView;
    }

    public void addItem(MarkerOptions options) {
        items.add(mapView.getMap().addOverlay(options));
    }

    public void removeAll() {
        for (Overlay item : items) {
            item.remove();
        }
        items.clear();
    }
}
