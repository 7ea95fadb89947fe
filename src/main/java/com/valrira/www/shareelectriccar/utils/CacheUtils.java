/*
 * Reads a string stored under the given key in the private "config" preferences, or an empty
 * string when absent.
 */
package com.valrira.www.shareelectriccar.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheUtils {
    public static String getCache(Context context,String portraString) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        return sp.getString(portraString, "");
    }
}
