package com.amap.location.support.cloud;

/**
 * Hears the cloud settings under one key: onUpdated when they change, onDisabled when they are
 * taken away.
 */
public abstract class IAmapCloudListener {
    private final String key;

    public IAmapCloudListener(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public abstract void onUpdated();

    public abstract void onDisabled();
}
