/*
 * Identity of the device and host app, as HeaderConfig reads it for server headers; the ids also
 * have setters.
 */
package com.amap.location.support.device;

public interface IDeviceInfo {
    String getAdCode();
    String getTid();
    String getDiu();
    String getAdiu();
    String getOaid();
    String getSerialNum();
    String getDeviceMode();
    String getPackageName();
    int getSystemVersionInt();
    String getSystemVersionString();
    String getImsi();
    String[] getAppInfo();
    String getDeviceMacString();
    /**
     * The MAC as a number, for THeader's long mac slot.
     */
    long getDeviceMacLong();
    String getManufacturer();
    String getBrand();
    void setAdCode(String adcode);
    void setTid(String tid);
    void setDiu(String diu);
    void setAdiu(String adiu);
    void setOaid(String oaid);
}
