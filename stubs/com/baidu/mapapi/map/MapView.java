// Stand-in for the Baidu Map SDK's MapView: a plain view group, usable from layouts, that holds a
// BaiduMap and the child views put over it. It draws no map tiles. The navigation engine stand-in
// (com.baidu.platform.comapi.walknavi.c) draws on the MapView made last.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.walknavi.c;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Needs no prior SDKInitializer.initialize call, unlike the Baidu MapView, which throws
     * without it.
     */
    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        c.a().t().setMapView(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    // This map has no scale bar to show.
    public void showScaleControl(boolean show) {
    }

    // Nothing renders or runs in the background, so the life-cycle calls have nothing to do.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
