// Stand-in for the Baidu walking-navigation engine's internal icon table: the up and down images of
// a guide point's marker. This stand-in shows the same pair of framework arrows for every kind.
package com.baidu.platform.comapi.walknavi.g.a;

import com.baidu.mapapi.bikenavi.model.RouteGuideKind;

public class c {
    public static int[] a(RouteGuideKind kind) {
        return new int[]{android.R.drawable.arrow_up_float, android.R.drawable.arrow_down_float};
    }
}
