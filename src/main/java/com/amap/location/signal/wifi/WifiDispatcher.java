/*
 * Wi-Fi changes reach listeners as message id 1, with the ap flag encoded in arg1 as 1 or 0 and
 * the Wi-Fi list as payload; WifiListenerWrapper decodes these. The SysWifiManager registration on
 * the work looper is added when the first listener appears and dropped when the last one leaves.
 * startScan puts a rate limit in front of the forwarded scan request.
 */
package com.amap.location.signal.wifi;

import com.amap.location.signal.WifiScanConfig;
import com.amap.location.signal.impl.bluetooth.SysWifiManager;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapDhcpInfo;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.dispatch.Dispatcher;
import com.amap.location.support.dispatch.ListenerWrapper;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.signal.wifi.AmapWifiListener;
import com.amap.location.support.signal.wifi.IWifiManager;

import java.util.List;

/**
 * Shares one SysWifiManager registration among all listeners and forwards the Wi-Fi queries to
 * it.
 */
public class WifiDispatcher extends Dispatcher implements AmapWifiListener, IWifiManager {
    /**
     * Elapsed-realtime stamp of the last scan passed on to SysWifiManager; it is 0 until the first
     * scan.
     */
    private long lastScanTime;

    public ListenerWrapper<AmapWifiListener> createWrapper(AmapWifiListener amapWifiListener, AmapLooper amapLooper) {
        return new WifiListenerWrapper(amapWifiListener, amapLooper);
    }

    @Override
    public boolean addWifiChangedListener(AmapWifiListener amapWifiListener, AmapLooper amapLooper) {
        // Adding goes through the Dispatcher list, whose size controls registration in
        // onListenChanged.
        return addListener(amapWifiListener, amapLooper);
    }

    @Override
    public boolean enableWifiAlwaysScan() {
        return SysWifiManager.getInstance().enableWifiAlwaysScan();
    }

    @Override
    public AmapWifi getConnectionInfo() {
        return SysWifiManager.getInstance().getConnectionInfo();
    }

    @Override
    public String getConnectionMacAddress() {
        return SysWifiManager.getInstance().getConnectionMacAddress();
    }

    @Override
    public AmapDhcpInfo getDhcpInfo() {
        return SysWifiManager.getInstance().getDhcpInfo();
    }

    @Override
    public List<AmapWifi> getScanResults() {
        return SysWifiManager.getInstance().getScanResults();
    }

    @Override
    public int getWifiStandard() {
        return SysWifiManager.getInstance().getWifiStandard();
    }

    @Override
    public boolean isScanAlwaysAvailable() {
        return SysWifiManager.getInstance().isScanAlwaysAvailable();
    }

    @Override
    public boolean isWifiEnabled() {
        return SysWifiManager.getInstance().isWifiEnabled();
    }

    @Override
    public ListenerWrapper newListenInstance(Object listener, AmapLooper looper) {
        return createWrapper((AmapWifiListener) listener, looper);
    }

    @Override
    public void onListenChanged() {
        if (getSize() > 0 && !mHasStart) {
            // A failed add leaves mHasStart false, so registration is tried again on the next
            // listener change.
            mHasStart = SysWifiManager.getInstance().addWifiChangedListener(this, AmapContext.getWorkLooper());
        } else if (getSize() == 0 && mHasStart) {
            mHasStart = false;
            SysWifiManager.getInstance().removeWifiChangedListener(this);
        }
    }

    @Override
    public void onWifiInfoChanged(List<AmapWifi> amapWifis, boolean apReason) {
        // The boolean is carried in arg1 because the message has only int arguments.
        callback(1, apReason ? 1 : 0, 0, amapWifis);
    }

    @Override
    public boolean removeWifiChangedListener(AmapWifiListener amapWifiListener) {
        return removeListener(amapWifiListener);
    }

    @Override
    public boolean startScan() {
        // refuse scans requested within the minimum scan interval
        if (WifiScanConfig.minScanInterval > 0 && AmapContext.getPlatformStatus().getElapsedRealtime() - lastScanTime < WifiScanConfig.minScanInterval) {
            return false;
        }

        // The stamp is taken before the scan is requested, so it counts even when
        // SysWifiManager.startScan returns false.
        lastScanTime = AmapContext.getPlatformStatus().getElapsedRealtime();
        return SysWifiManager.getInstance().startScan();
    }
}
