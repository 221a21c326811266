package com.amap.location.support.signal.wifi;

import com.amap.location.support.bean.wifi.AmapWifi;

import java.util.List;

/**
 * apReason is false when the scan failed and the list holds earlier results.
 */
public interface AmapWifiListener {
    void onWifiInfoChanged(List<AmapWifi> wifis, boolean apReason);
}
