/*
 * Supplies the network locator's policy values, mixing fixed constants with flags that callers
 * set. While navigating, online location and the cache are off and the accuracy factor rises from
 * 0.618 to 1.0. Navigation or the indoor flag selects the shorter request interval. The two
 * request intervals and the cell refresh interval start from defaults and are overridden once, in
 * the constructor, from the cloud JSON "forceOnline" and "sdkLocationStrategy".
 */
package com.amap.location.fusion.strategy;

import com.amap.location.networklocator.LocatorStrategy;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

public class SdkLocationStrategy implements LocatorStrategy {

    private boolean locationEnabled;
    private boolean cacheEnabled, wifiScanEnabled, wifiScanOnColdBoot, offlineOnly, online;
    private boolean navigating , indoor , paused;
    private int cellFreshInterval;
    private int noNaviInterval, onNaviInterval;


    public SdkLocationStrategy(boolean online) {
        locationEnabled = true;
        cacheEnabled = true;
        wifiScanOnColdBoot = false;
        offlineOnly = false;
        wifiScanEnabled = true;
        cellFreshInterval = 10000;
        navigating = false;
        indoor = false;
        paused = false;
        this.online = online;
        onNaviInterval = 5000;
        noNaviInterval = 20000;
        // Keys missing from the cloud JSON keep the defaults just assigned, because optInt falls
        // back to the current value.
        updateNaviIntervals(AmapCloudManager.getInstance().getCloud("forceOnline", new JSONObject()));
        // Read once; later cloud changes do not reach an existing instance.
        cellFreshInterval = AmapCloudManager.getInstance().getCloud("sdkLocationStrategy", new JSONObject()).optInt("cellFresh", cellFreshInterval);
    }

    private void updateNaviIntervals(JSONObject config) {
        try {
            // optInt returns the given fallback when the key is absent or not numeric, so a
            // partial config changes only the keys it has.
            onNaviInterval = config.optInt("onNavi", onNaviInterval);
            noNaviInterval = config.optInt("noNavi", noNaviInterval);
        }catch (Exception e){

        }
    }


    @Override
    public void setLocationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    @Override
    public boolean isOnlineLocationEnabled() {
        // All three conditions must hold; navigation alone turns online location off.
        return this.locationEnabled && !this.navigating && this.online;
    }

    public void setNavigating(boolean navigating) {
        this.navigating = navigating;
    }

    @Override
    public boolean isCacheEnabled() {
        // The cache is bypassed while navigating even when the cloud config enabled it.
        return this.cacheEnabled && !this.navigating;
    }

    /**
     * The special state is an indoor fix (retype "-1", resubtype "3").
     */
    public void setSpecialState(boolean indoor) {
        // Within this class the flag only influences getRequestInterval.
        this.indoor = indoor;
        ALLog.i("SdkLocationStrategy", "updateIndoorStatus:" + indoor);
    }

    @Override
    public boolean isCellEnabled() {
        return true;
    }

    @Override
    public int getCellFreshInterval() {
        return this.cellFreshInterval;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public int getScanInterval() {
        return 1500;
    }

    public void setWifiScanOnColdBoot(boolean wifiScanOnColdBoot) {
        this.wifiScanOnColdBoot = wifiScanOnColdBoot;
    }

    public void setOfflineOnly(boolean offlineOnly) {
        this.offlineOnly = offlineOnly;
    }

    @Override
    public boolean isWifiEnabled() {
        return true;
    }

    public void setWifiScanEnabled(boolean wifiScanEnabled) {
        this.wifiScanEnabled = wifiScanEnabled;
    }

    public void setWifiScanning(boolean wifiScanning) {
        // Sets the same flag as setWifiScanEnabled.
        setWifiScanEnabled(wifiScanning);
    }

    public void setInBackground(boolean inBackground) {
        this.paused = inBackground;
    }

    @Override
    public boolean isWifiScanOnColdBoot() {
        return this.wifiScanOnColdBoot;
    }

    @Override
    public boolean isRetryEnabled() {
        return true;
    }

    @Override
    public boolean isFilterEnabled() {
        return true;
    }

    @Override
    public long getRequestTimeout() {
        return 3000L;
    }

    @Override
    public long getMaxCacheAge() {
        return Long.MAX_VALUE;
    }

    @Override
    public long getRequestInterval() {
        // For example, indoor while not navigating uses onNaviInterval, 5000 by default, instead
        // of noNaviInterval, 20000.
        if (navigating || indoor) {
            return onNaviInterval;
        } else {
            return noNaviInterval;
        }
    }

    @Override
    public long getRetryInterval() {
        return 20000L;
    }

    @Override
    public long getNetworkTimeout() {
        return 12000L;
    }

    @Override
    public int getMaxCacheCount() {
        return 360;
    }

    @Override
    public int getCacheExpireTime() {
        return 36000000;
    }

    @Override
    public double getAccuracyFactor() {
        // The factor is 1.0 while navigating and 0.618 otherwise.
        return this.navigating ? 1.0D : 0.618D;
    }

    @Override
    public boolean isWifiScanEnabled() {
        return this.wifiScanEnabled;
    }

    @Override
    public boolean isOfflineOnly() {
        return this.offlineOnly;
    }

    @Override
    public boolean isExtraRequestEnabled() {
        // Extra requests and extra results are enabled only for product ids 2 and 7.
        return HeaderConfig.getProductId() == 2 || HeaderConfig.getProductId() == 7;
    }

    @Override
    public boolean isExtraResultEnabled() {
        return HeaderConfig.getProductId() == 2 || HeaderConfig.getProductId() == 7;
    }

}
