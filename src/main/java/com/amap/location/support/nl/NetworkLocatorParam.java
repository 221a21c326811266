package com.amap.location.support.nl;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters that the SDK's parts add to every network location request from then on, by name.
 */
public class NetworkLocatorParam {
    private static final NetworkLocatorParam instance = new NetworkLocatorParam();

    private final Map<String, String> params = new HashMap<>();

    public static NetworkLocatorParam getInstance() {
        return instance;
    }

    public synchronized void put(String key, String value) {
        params.put(key, value);
    }

    public synchronized Map<String, String> getAll() {
        return new HashMap<>(params);
    }
}
