/*
 * Bluetooth-only indoor locator. It asks for online-only network fixes with Bluetooth enabled, and
 * re-requests when the navigation state changes the interval. Only HD Bluetooth fixes are accepted
 * as indoor.
 */
package com.amap.location.fusion.original.specific.indoor;

import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.location.AmapLocationNetwork;

public class BluetoothIndoorLocator extends IndoorLocator {

    public BluetoothIndoorLocator() {

        // The base constructor has already run, so the intervals are loaded and logTag can be
        // extended here.
        logTag = logTag + "_blue";

        // 仅在线定位
        locationListener.setOnlayOnline(true);

        // 蓝牙室内打开
        locationListener.setUseBluetooth(true);

        // 按导航状态设置间隔
        locationListener.setInterval(MessageCenter.onNavi() ? naviInterval : unnaviInterval);

    }

    @Override
    public void refreshInterval() {
        int interval = MessageCenter.onNavi() ? naviInterval : unnaviInterval;

        locationListener.setInterval(interval);
        // 重新请求网络定位，使间隔生效
        AmapContext.getNetworkLocator().removeUpdates(locationListener);
        AmapContext.getNetworkLocator().requestLocationUpdates(locationListener, false,
                AmapContext.getWorkLooper());

    }

    @Override
    boolean isIndoorLocation(AmapLocationNetwork location) {
        // Accepted fixes get sub-type -8 and loc_code 3. Anything else, including null, is
        // rejected and counted by the base class.
        if (location != null && location.isHDBluetoothLocation()) {
            location.setSubType(-8);
            location.putOptAttr("loc_code",
                    Integer.parseInt("3"));
            return true;
        } else {
            return false;
        }
    }

}
