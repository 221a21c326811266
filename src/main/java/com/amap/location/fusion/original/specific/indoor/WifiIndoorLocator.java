package com.amap.location.fusion.original.specific.indoor;

import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * Wi-Fi-only indoor locator. It requests online-only fixes with Bluetooth off and a fixed
 * interval. It accepts only fixes in the special retype/resubtype state.
 */
public class WifiIndoorLocator extends IndoorLocator {

    public WifiIndoorLocator() {

        logTag = logTag + "_wifi";

        // wifi排序算法控制
        locationListener.setInWifiFence(wifiSortMode.equals("age"));

        // 仅在线定位
        locationListener.setOnlayOnline(true);

        // 蓝牙关闭
        locationListener.setUseBluetooth(false);

        // 设置wifi扫描间隔
        locationListener.setWifiScanInterval(wifiScanInterval);
        locationListener.setWifiConnectScanInterval(wifiScanInterval);

        // 设置请求间隔
        locationListener.setInterval(wifiRequestInterval);

    }

    @Override
    void refreshInterval() {
        // nothing
    }

    @Override
    boolean isIndoorLocation(AmapLocationNetwork location) {
        if (location != null && "-1".equals(location.getRetype())
                && "3".equals(location.getResubtype())) {
            // Accepted fixes get sub-type -9 and loc_code 5. Null fixes and all other fixes are
            // rejected.
            location.setSubType(-9);
            location.putOptAttr("loc_code",
                    Integer.parseInt("5"));
            return true;
        } else {
            return false;
        }
    }

}
