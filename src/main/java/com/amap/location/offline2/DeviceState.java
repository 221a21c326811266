package com.amap.location.offline2;

/**
 * The settings of the offline engine and the network locator's defaults
 * (SettingsHolder.isCacheAllowed()).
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
}
