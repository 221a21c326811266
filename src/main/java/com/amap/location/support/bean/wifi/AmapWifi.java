package com.amap.location.support.bean.wifi;

import com.amap.location.support.util.MacUtils;

/**
 * One access point: from a scan, or the connected one. timestamp is on the elapsed-realtime clock
 * (ms), freshness the whole seconds since the scan, lastUpdateUtcMills the wall-clock time at
 * which this reading was taken.
 */
public class AmapWifi {
    public final boolean connected;
    public long mac;
    public int rssi;
    public String ssid;
    public int frequency;
    public long timestamp;
    public short freshness;
    public long lastUpdateUtcMills;

    public AmapWifi(boolean connected) {
        this.connected = connected;
    }

    public static long macToLong(String bssid) {
        return MacUtils.macToLong(bssid);
    }
}
