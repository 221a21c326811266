package com.amap.location.offline2;

/**
 * The settings of the offline engine and the network locator's defaults
 * (SettingsHolder.getDefaults()).
 */
public interface DeviceState {
    boolean isEnabled();

    long getTimeout();

    boolean isCacheAllowed();

    int getMinCells();

    int getMinWifis();

    int getMaxCells();

    int getMaxWifis();

    int getMaxAge();

    boolean isDebugEnabled();

    float getConfidenceThreshold();

    int getMaxHistorySize();

    float getMaxDistance();

    int getHistoryWindowSeconds();

    int getRetryCount();

    boolean isFeatureEnabled();

    /**
     * Whether the offline data may be downloaded at all.
     */
    boolean isReady();

    /**
     * Whether a download on unmetered Wi-Fi comes first, taking more at a time.
     */
    boolean isWifiPreferred();

    /**
     * Whether the offline data is cleared before its upkeep when getNetworkType is mobile.
     */
    boolean isClearEnabled();

    /**
     * The phone's network as ITelephonyManager.getNetworkCoarseType gives it: 0 none, 1 mobile,
     * 2 Wi-Fi.
     */
    int getNetworkType();

    /**
     * The bytes that downloads may take in a day, on any network.
     */
    long getTrafficLimit();

    /**
     * The bytes that downloads may take in a day on mobile data.
     */
    long getDataLimit();
}
