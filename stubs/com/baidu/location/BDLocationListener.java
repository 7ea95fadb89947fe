// Stand-in for the Baidu Location SDK's BDLocationListener: hears each fix of LocationClient, or null
// when no place is known.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String message, int code);
}
