/*
 * Holds one shared, mutable map coordinate that any code can read or overwrite; it starts as null.
 */
package com.valrira.www.shareelectriccar.utils;

import com.baidu.mapapi.model.LatLng;

public class LocationUtils {
    public static LatLng point;
}
