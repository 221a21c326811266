package com.amap.location.networklocator;

/**
 * When and how the network locator asks: whether online requests are allowed, their interval,
 * timeouts and retries, the cache, and the Wi-Fi and cell scans (intervals in ms).
 */
public interface LocatorStrategy {
    void setLocationEnabled(boolean locationEnabled);

    boolean isOnlineLocationEnabled();

    boolean isCacheEnabled();

    boolean isCellEnabled();

    int getCellFreshInterval();

    int getScanInterval();

    boolean isWifiEnabled();

    boolean isWifiScanOnColdBoot();

    boolean isRetryEnabled();

    boolean isFilterEnabled();

    long getRequestTimeout();

    long getMaxCacheAge();

    long getRequestInterval();

    long getRetryInterval();

    long getNetworkTimeout();

    int getMaxCacheCount();

    int getCacheExpireTime();

    double getAccuracyFactor();

    boolean isWifiScanEnabled();

    boolean isOfflineOnly();

    boolean isExtraRequestEnabled();

    boolean isExtraResultEnabled();
}
