package com.amap.location.protocol;

/**
 * Who asks, as a location request names it: the app and SDK, the device, extra info, and whether
 * requests are to be sealed.
 */
public interface ProtocolInfo {
    String getAppKey();

    String getAppVersion();

    String getSdkVersion();

    String getPackageName();

    String getExtraInfo();

    String getDeviceId();

    String getDeviceModel();

    boolean isDebug();

    boolean isProtocolEnabled();

    boolean isEncrypt();
}
