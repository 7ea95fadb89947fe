// Stand-in for the Baidu Map SDK's MapViewLayoutParams: places a child view of a MapView at a point
// in the view.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.widget.FrameLayout;

public class MapViewLayoutParams extends FrameLayout.LayoutParams {
    public enum ELayoutMode { absoluteMode }

    MapViewLayoutParams(int width, int height, Point point) {
        super(width, height);
        // The point becomes the view's top-left corner; the Baidu SDK by default puts the view's
        // bottom centre there.
        if (point != null) {
            leftMargin = point.x;
            topMargin = point.y;
        }
    }

    public static class Builder {
        private int width;
        private int height;
        private Point point;

        public Builder layoutMode(ELayoutMode mode) {
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder point(Point point) {
            this.point = point;
            return this;
        }

        public MapViewLayoutParams build() {
            return new MapViewLayoutParams(width, height, point);
        }
    }
}
