/*
 * Wraps the Android Wi-Fi service behind IWifiManager, turning platform scan results, connection
 * info and DHCP data into Amap beans. A broadcast receiver listens for scan-complete broadcasts
 * and moves the work to SignalExecutors. There it reads the results again through getScanResults
 * and passes non-empty lists to the single stored listener and to IcecreamHostUtils.
 * addWifiChangedListener must run before scan broadcasts reach the listener, and
 * removeWifiChangedListener detaches the receiver. Every platform call is wrapped so errors are
 * logged and come back as false, 0 or null.
 */
package com.amap.location.signal.impl.bluetooth;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.DhcpInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;

import com.amap.location.signal.impl.scan.CellWifiConverter;
import com.amap.location.signal.impl.scan.DeviceInfo;
import com.amap.location.signal.impl.scan.PermissionChecker;
import com.amap.location.signal.impl.scan.SignalExecutors;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.wifi.AmapDhcpInfo;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.icecream.IcecreamHostUtils;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.wifi.AmapWifiListener;
import com.amap.location.support.signal.wifi.IWifiManager;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

public class SysWifiManager implements IWifiManager {
    /**
     * Holds one listener; each call to addWifiChangedListener replaces it, and
     * removeWifiChangedListener leaves it set.
     */
    private AmapWifiListener wifiListener;
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {

        @Override // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            // Only the scan-results action is handled; any other broadcast reaching this receiver
            // is ignored.
            if (intent != null && "android.net.wifi.SCAN_RESULTS".equals(intent.getAction())) {
                boolean updated = true;
                // The flag defaults to true and becomes false only when the extras hold the key
                // set to false, so broadcasts without extras count as fresh results.
                if (!(intent.getExtras() != null ? intent.getExtras().getBoolean("resultsUpdated", true) : true)) {
                    updated = false;
                }
                final boolean resultsUpdated = updated;
                // Moving the read to the executor keeps the permission check, system query and
                // conversion off the broadcast thread.
                SignalExecutors.getExecutor().execute(new Runnable() {

                    @Override
                    public void run() {
                        List<AmapWifi> wifis = SysWifiManager.this.getScanResults();
                        // Empty lists and null from a failed read are never delivered, so the
                        // listener only sees non-empty results.
                        if (wifis != null && wifis.size() > 0 && SysWifiManager.this.wifiListener != null) {
                            SysWifiManager.this.wifiListener.onWifiInfoChanged(wifis, resultsUpdated);
                            IcecreamHostUtils.sendSignal(4L, wifis, resultsUpdated);
                        }
                    }
                });
            }
        }
    };

    private static final SysWifiManager instance = new SysWifiManager();

    public static SysWifiManager getInstance() {
        return instance;
    }

    @Override // com.amap.location.support.signal.wifi.IWifiManager
    public boolean addWifiChangedListener(AmapWifiListener listener, AmapLooper looper) {
        boolean registered = false;
        this.wifiListener = listener;
        try {
            // From API 34 the platform expects an extra receiver flag argument, so that overload
            // is chosen there.
            if (Build.VERSION.SDK_INT >= 34) {
                ((Context) AmapContext.getContext()).registerReceiver(this.scanReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"), 2);
            } else {
                ((Context) AmapContext.getContext()).registerReceiver(this.scanReceiver, new IntentFilter("android.net.wifi.SCAN_RESULTS"));
            }
            registered = true;
        } catch (Throwable th) {
            ALLog.w("syswifiprd", "", th);
        }
        return registered;
    }

    @Override // com.amap.location.support.signal.wifi.IWifiManager
    public boolean enableWifiAlwaysScan() {
        ContentResolver resolver;
        // Settings.Global does not exist at API 17 and below.
        if (Build.VERSION.SDK_INT <= 17) {
            return false;
        }
        try {
            resolver = ((Context) AmapContext.getContext()).getContentResolver();
            // A setting that is already enabled returns false, as does any reflection or
            // permission failure caught below.
            if (((Integer) ReflectUtils.invokeStaticMethod("android.provider.Settings$Global", "getInt", new Object[]{resolver, "wifi_scan_always_enabled"}, new Class[]{ContentResolver.class, String.class})).intValue() == 0 && ((Boolean) ReflectUtils.invokeStaticMethod("android.provider.Settings$Global", "putInt", new Object[]{resolver, "wifi_scan_always_enabled", 1}, new Class[]{ContentResolver.class, String.class, Integer.TYPE})).booleanValue()) {
                return true;
            }
        } catch (Exception e) {
            ALLog.d(e);
        }
        return false;
    }

    @Override // com.amap.location.support.signal.wifi.IWifiManager
    public AmapWifi getConnectionInfo() {
        AmapWifi amapWifi = null;
        try {
            amapWifi = CellWifiConverter.wifiInfoToWifi(DeviceInfo.getWifiManager().getConnectionInfo());
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
        }
        return amapWifi;
    }

    @Override // com.amap.location.support.signal.wifi.IWifiManager
    public String getConnectionMacAddress() {
        return null;
    }

    @Override // com.amap.location.support.signal.wifi.IWifiManager
    public AmapDhcpInfo getDhcpInfo() {
        try {
            DhcpInfo info = DeviceInfo.getWifiManager().getDhcpInfo();
            if (info != null) {
                AmapDhcpInfo amapInfo = new AmapDhcpInfo();
                amapInfo.ipAddress = info.ipAddress;
                amapInfo.gateway = info.gateway;
                amapInfo.netmask = info.netmask;
                amapInfo.dns1 = info.dns1;
                amapInfo.dns2 = info.dns2;
                amapInfo.serverAddress = info.serverAddress;
                amapInfo.leaseDuration = info.leaseDuration;
                return amapInfo;
            }
        } catch (SecurityException e) {
            ALLog.w("syswifiprd", "", e);
        }
        return null;
    }

    @Override // com.amap.location.support.signal.wifi.IWifiManager
    public List<AmapWifi> getScanResults() {
        // Without fine location permission an empty list is returned, while an exception during
        // the read returns null, so callers must handle both.
        if (!PermissionChecker.hasPermission("android.permission.ACCESS_FINE_LOCATION")) {
            ALLog.i("syswifiprd", "getScanResults: no loc permission", true);
            return new ArrayList<>();
        }
        try {
            long startTime = System.currentTimeMillis();
            List<ScanResult> scanResult = DeviceInfo.getWifiManager().getScanResults();
            long queryEndTime = System.currentTimeMillis();
            List<AmapWifi> amapWifiList = CellWifiConverter.scanResultsToWifi(scanResult);
            long convertEndTime = System.currentTimeMillis();
            // Count slow vs. fast system queries and conversions
            UpTunnel.addCount(queryEndTime - startTime > 300 ? 110161 : 110162);
            UpTunnel.addCount(convertEndTime - queryEndTime > 100 ? 110163 : 110164);
            return amapWifiList;
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
            return null;
        }
    }

    @Override // com.amap.location.support.signal.wifi.IWifiManager
    public int getWifiStandard() {
        WifiInfo wifiInfo;
        try {
            // getWifiStandard exists only from API 30, so older systems and a missing connection
            // both give 0.
            if (Build.VERSION.SDK_INT < 30 || (wifiInfo = DeviceInfo.getWifiManager().getConnectionInfo()) == null) {
                return 0;
            }
            return wifiInfo.getWifiStandard();
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
            return 0;
        }
    }

    @Override // com.amap.location.support.signal.wifi.IWifiManager
    public boolean isScanAlwaysAvailable() {
        // isScanAlwaysAvailable exists only from API 18.
        if (Build.VERSION.SDK_INT < 18) {
            return false;
        }
        try {
            return DeviceInfo.getWifiManager().isScanAlwaysAvailable();
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
            return false;
        }
    }

    @Override // com.amap.location.support.signal.wifi.IWifiManager
    public boolean isWifiEnabled() {
        try {
            return DeviceInfo.getWifiManager().isWifiEnabled();
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
            return false;
        }
    }

    @Override // com.amap.location.support.signal.wifi.IWifiManager
    public boolean removeWifiChangedListener(AmapWifiListener listener) {
        try {
            ((Context) AmapContext.getContext()).unregisterReceiver(this.scanReceiver);
        } catch (Throwable th) {
            ALLog.w("syswifiprd", "", th);
        }
        return true;
    }

    @Override // com.amap.location.support.signal.wifi.IWifiManager
    public boolean startScan() {
        // The scan is requested only when the app holds the permission to change Wi-Fi state;
        // otherwise false is returned without calling the platform.
        if (!PermissionChecker.hasPermission("android.permission.CHANGE_WIFI_STATE")) {
            ALLog.i("syswifiprd", "startScan: no loc permission", true);
            return false;
        }
        try {
            return DeviceInfo.getWifiManager().startScan();
        } catch (Exception e) {
            ALLog.w("syswifiprd", "", e);
            return false;
        }
    }
}
