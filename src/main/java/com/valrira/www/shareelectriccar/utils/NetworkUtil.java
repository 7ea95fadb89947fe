/*
 * Reports whether the device has a connected active network. It returns false when there is no
 * active network or when the lookup throws.
 */
package com.valrira.www.shareelectriccar.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkUtil {
    //日志标签
    private static final String TAG="Networks";

    /**
     * 获取网络连接状态
     */
    public static boolean isNetworkConnected(Context context){
        boolean isConnected = false;
        // Any exception, such as a null system service or a SecurityException for a missing
        // network-state permission, is logged and reported as not connected.
        try {
            ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null){
                isConnected = mNetworkInfo.isConnected();
            }
        }catch(Exception e){
            Log.e(TAG,"isNetworkConnected fail:"+e.toString());
        }
        return isConnected;
    }
}
