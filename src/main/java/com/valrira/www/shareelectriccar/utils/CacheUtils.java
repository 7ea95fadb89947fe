package com.valrira.www.shareelectriccar.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CacheUtils {
    public static String getCache(Context context,String portraString) {
        SharedPreferences sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        String imageString = sp.getString(portraString, "");
        return imageString;
    }
}
