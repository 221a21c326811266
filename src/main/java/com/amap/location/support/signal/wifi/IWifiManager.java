/*
 * Declares the device's Wi-Fi source. AmapWifiListener listeners are added with an AmapLooper and
 * removed again, and startScan asks for a scan. The other methods read the connection, DHCP info,
 * scan results and adapter state.
 */
package com.amap.location.support.signal.wifi;

import com.amap.location.support.bean.wifi.AmapDhcpInfo;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;

import java.util.List;

public interface IWifiManager {
    boolean addWifiChangedListener(AmapWifiListener listener, AmapLooper looper);
    boolean enableWifiAlwaysScan();
    AmapWifi getConnectionInfo();
    String getConnectionMacAddress();
    AmapDhcpInfo getDhcpInfo();
    List<AmapWifi> getScanResults();
    int getWifiStandard();
    boolean isScanAlwaysAvailable();
    boolean isWifiEnabled();
    boolean removeWifiChangedListener(AmapWifiListener listener);
    boolean startScan();
}
