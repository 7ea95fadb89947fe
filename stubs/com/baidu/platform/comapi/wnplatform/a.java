// Stand-in for the Baidu walk/ride navigation platform's internal state. c() is the guide mode; this
// stand-in engine stays in mode 1, where guide points show a label rather than their number (mode 2).
package com.baidu.platform.comapi.wnplatform;

public class a {
    private static final a PLATFORM = new a();

    public static a a() {
        return PLATFORM;
    }

    public int c() {
        return 1;
    }
}
