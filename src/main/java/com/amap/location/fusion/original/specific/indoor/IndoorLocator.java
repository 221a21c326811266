/*
 * Base class for indoor locators. It reads interval and Wi-Fi settings from the cloud config,
 * subscribes to the shared network locator, and reports fixes that its subclass accepts as indoor
 * locations. The constructor runs before each subclass constructor, so the final intervals are
 * ready when subclasses configure the listener. startLocation adds a navigation-state listener and
 * requests updates, and stopLocation undoes both. Accepted fixes are converted, given GCJ
 * coordinates and reported. Rejected fixes are counted.
 */
package com.amap.location.fusion.original.specific.indoor;

import com.amap.location.protocol.settings.ProtocolSettings;
import com.amap.location.support.AmapContext;
import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.app.MessageCenterListener;
import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.coord.OffsetVersion3;
import com.amap.location.support.location.AbstractLocator;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.nl.NetworkLocationListener;
import com.amap.location.support.uptunnel.UpTunnel;

import org.json.JSONObject;

public abstract class IndoorLocator extends AbstractLocator {

    protected String logTag = "amap_indoor";

    // wifi扫描间隔
    protected final int wifiScanInterval;
    // wifi请求间隔
    protected final int wifiRequestInterval;
    // 导航时蓝牙间隔
    protected final int naviInterval;
    // 非导航时蓝牙间隔
    protected final int unnaviInterval;

    // wifi排序
    protected final String wifiSortMode;
    // 导航状态监听
    private MessageCenterListener statListener = new MessageCenterListener() {

        // Only change type 4 causes an interval refresh. Each subclass decides what refreshing
        // means.
        @Override
        public void onChange(int type) {
            if (type == 4) {
                refreshInterval();
            }
        }

        @Override
        public long getAction() {
            return 4L;
        }
    };

    // 定位监听
    protected NetworkLocationListener locationListener = new NetworkLocationListener(1024) {
        @Override
        public void onLocationChanged(AmapLocationNetwork location, AmapFps fps) {
            // Fixes rejected by filter() and fixes that fail the subclass's indoor check add to
            // the same counter, 102141.
            if (filter(location)) {
                // 过滤和错误定位计数
                UpTunnel.addCount(102141);
            } else {
                reportIndoor(location);
            }
        }
    };

    abstract void refreshInterval();

    abstract boolean isIndoorLocation(AmapLocationNetwork location);

    public IndoorLocator() {

        // The cloud values are read only once, in this constructor. Missing keys fall back to 400,
        // 800, 1000, 1000 and "rssi".
        JSONObject localConf =
                AmapCloudManager.getInstance().getCloud("indoorconfig",
                        new JSONObject());
        naviInterval = localConf.optInt("bl_navi_ter", 400);
        unnaviInterval = localConf.optInt("bl_unna_ter", 800);
        wifiRequestInterval = localConf.optInt("wi_req_ter", 1000);
        wifiScanInterval = localConf.optInt("wi_scan_ter", 1000);
        wifiSortMode = localConf.optString("wifi_sort_str", "rssi");

        // This writes a static setting and is not stored in the instance, so each new indoor
        // locator overwrites it for all users of ProtocolSettings.
        ProtocolSettings.wifiWindow =
                localConf.optInt("wifi_window", 5);
    }

    public void reportIndoor(AmapLocationNetwork indoorLocation) {
        // The subclass check can also modify the fix, setting sub-type and loc_code, before it is
        // copied into the AmapLocation.
        if (isIndoorLocation(indoorLocation)) {
            // 转为AmapLocation输出，并添加gcj坐标
            AmapLocation amapLocation = new AmapLocation(indoorLocation);
            amapLocation.setProvider("indoor");
            // The result holds longitude at index 0 and latitude at index 1. That is why gcjlat
            // takes gcj[1] and gcjlng takes gcj[0]. The WGS84 coordinates are kept unchanged in
            // the location itself.
            double[] gcj = OffsetVersion3.wgs84ToGcj02(
                    amapLocation.getLongitude(), amapLocation.getLatitude());
            amapLocation.putOptAttr("hasgcj", true);
            amapLocation.putOptAttr("gcjlat", gcj[1]);
            amapLocation.putOptAttr("gcjlng", gcj[0]);
            report(amapLocation);
            // 室内定位上报计数
            UpTunnel.addCount(100207);
            UpTunnel.addCount(102140);
        } else {
            // 过滤和错误定位计数
            UpTunnel.addCount(102141);
        }
    }

    @Override
    public void init() {
        // nothing to do
    }

    @Override
    public boolean isRunning() {
        // Running state comes entirely from the base class's started flag. No separate flag is
        // kept here.
        return hasStart();
    }

    @Override
    public void release() {
        // nothing to do
    }

    @Override
    public void startLocation() {

        ALLog.s(logTag, "req amap indoor");

        // 监听导航状态
        MessageCenter.addStatListener(statListener);

        // 申请网络定位
        AmapContext.getNetworkLocator().requestLocationUpdates(locationListener, false,
                AmapContext.getWorkLooper());

    }

    @Override
    public void stopLocation() {

        ALLog.s(logTag, "remove amap indoor");

        // 移除网络定位
        MessageCenter.removeStatListener(statListener);
        AmapContext.getNetworkLocator().removeUpdates(locationListener);

    }

}
