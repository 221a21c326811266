package com.amap.api.location;

/**
 * Stand-in for AMap's location options (see AMapLocationClient). The stand-in uses whether an
 * address is wanted; the rest tune a location service it doesn't have.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public enum AMapLocationPurpose {
        SignIn
    }

    boolean needAddress = true;

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationPurpose(AMapLocationPurpose purpose) {
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setMockEnable(boolean mockEnable) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setLocationCacheEnable(boolean locationCacheEnable) {
    }

    public void setHttpTimeOut(long httpTimeOut) {
    }
}
