/*
 * Indoor locator that combines Bluetooth and Wi-Fi. It requests online-only fixes with Bluetooth
 * on and fixed Wi-Fi scan intervals. The request interval is the smaller of the Wi-Fi request
 * interval and the Bluetooth interval for the current navigation state. It accepts HD Bluetooth
 * fixes and fixes in the special retype/resubtype state.
 */
package com.amap.location.fusion.original.specific.indoor;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocationNetwork;

public class FusionIndoorLocator extends IndoorLocator {

    public FusionIndoorLocator() {

        logTag = logTag + "_fusion";

        // 仅在线定位
        locationListener.setOnlayOnline(true);

        // 蓝牙室内打开
        locationListener.setUseBluetooth(true);

        // 设置wifi扫描间隔
        locationListener.setWifiScanInterval(wifiScanInterval);
        // Both scan intervals use the same configured value, 1000 by default.
        locationListener.setWifiConnectScanInterval(wifiScanInterval);

        // 按导航状态取请求间隔
        locationListener.setInterval(MessageCenter.onNavi() ? Math.min(wifiRequestInterval,
                naviInterval) : Math.min(wifiRequestInterval, unnaviInterval));

    }

    @Override
    void refreshInterval() {

        int interval = MessageCenter.onNavi() ? Math.min(wifiRequestInterval, naviInterval)
                : Math.min(wifiRequestInterval, unnaviInterval);

        locationListener.setInterval(interval);
        // 重新请求网络定位，使间隔生效
        AmapContext.getNetworkLocator().removeUpdates(locationListener);
        AmapContext.getNetworkLocator().requestLocationUpdates(locationListener, false,
                AmapContext.getWorkLooper());
    }

    @Override
    boolean isIndoorLocation(AmapLocationNetwork location) {
        // The HD Bluetooth check runs first, so a fix that matches both conditions gets sub-type
        // -8 and no loc_code here. Special-state fixes get -9 with loc_code 6.
        if (location != null && location.isHDBluetoothLocation()) {
            location.setSubType(-8);
            return true;
        } else if (location != null && "-1".equals(location.getRetype())
                && "3".equals(location.getResubtype())) {
            location.setSubType(-9);
            location.putOptAttr("loc_code",
                    Integer.parseInt("6"));
            return true;
        } else {
            return false;
        }

    }

}
