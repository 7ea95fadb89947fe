/*
 * Writes debug-level log messages and silently skips any message that is null.
 */
package com.valrira.www.shareelectriccar.utils;

import android.util.Log;

public class MyLogUtils {
    public static void logDebug(String mTag, String mMessage){
        if(mMessage != null){
            Log.d(mTag, mMessage);
        }

    }
}
