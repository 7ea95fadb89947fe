// Stand-in for the Baidu Map SDK's PolylineOptions: the points, colour and width of a Polyline.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int color;

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    // This map draws no pixels, so the width is not kept.
    public PolylineOptions width(int width) {
        return this;
    }

    /**
     * Any list is kept here; the Baidu SDK throws on null or fewer than two points.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(new ArrayList<>(points), color);
    }
}
