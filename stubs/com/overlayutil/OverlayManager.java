// Stand-in for Baidu's OverlayManager sample utility: puts the overlays that a subclass describes on
// a BaiduMap and takes the ones it put there off again.
package com.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager {
    private final BaiduMap baiduMap;
    private final List<Overlay> overlays = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * The click handlers are only abstract methods here, and this stub does not implement Baidu's
     * marker and polyline click listener interfaces as the sample utility does.
     */
    public abstract boolean onMarkerClick(Marker marker);

    public abstract boolean onPolylineClick(Polyline polyline);

    public final void addToMap() {
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            for (OverlayOptions option : options) {
                overlays.add(baiduMap.addOverlay(option));
            }
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
    }
}
