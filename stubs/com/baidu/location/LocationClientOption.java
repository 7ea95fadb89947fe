// Stand-in for the Baidu Location SDK's LocationClientOption. LocationClient reads whether to use GPS
// and whether to look up the address; the other options have nothing to steer in this stand-in.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    boolean openGps;
    boolean needAddress;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * Ignored, so fixes stay in Android's WGS84; the Baidu SDK converts them to this type.
     */
    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setLocationNotify(boolean notify) {
    }
}
