// Stand-in for the Baidu Map SDK's CoordinateConverter. This map draws every coordinate system alike,
// so a point passes through unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { GPS }

    private LatLng point;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    /**
     * Unlike the Baidu SDK, which converts the point to Baidu's own coordinates, no conversion
     * happens here.
     */
    public LatLng convert() {
        return point;
    }
}
