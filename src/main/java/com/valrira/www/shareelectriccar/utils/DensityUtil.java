/*
 * Converts between dp and pixels using the display density.
 */
package com.valrira.www.shareelectriccar.utils;

import android.content.Context;

public class DensityUtil {
    /**
     * dp to pixels for the screen's density, rounded.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds: 3 dp at density 2.75 is 8.25 + 0.5 = 8.75, which
        // gives 8 px.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Pixels to dp for the screen's density, rounded.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
