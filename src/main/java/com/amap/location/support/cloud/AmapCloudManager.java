package com.amap.location.support.cloud;

import org.json.JSONObject;

/**
 * The SDK's cloud settings. getCloud gives the value stored under a key when it has the type of
 * the default, and the default otherwise, so every setting has a working value before any cloud
 * configuration has arrived.
 */
public class AmapCloudManager {
    private static final AmapCloudManager instance = new AmapCloudManager();

    private final JSONObject settings = new JSONObject();

    public static AmapCloudManager getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> T getCloud(String key, T defaultValue) {
        Object value = settings.opt(key);
        if (value != null && defaultValue != null && defaultValue.getClass().isInstance(value)) {
            return (T) value;
        }
        return defaultValue;
    }
}
