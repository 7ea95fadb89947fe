/*
 * A thin wrapper over android.util.Log that takes the tag from a class.
 */
package com.valrira.www.shareelectriccar.utils;

import android.util.Log;

public class LogUtils {
    /**
     * Logs at info level, tagged with the simple name of the calling class.
     */
    public static void i(Class<?> clazz, String msg) {
        Log.i(clazz.getSimpleName(), msg);
    }
}
