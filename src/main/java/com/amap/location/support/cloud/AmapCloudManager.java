package com.amap.location.support.cloud;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's cloud settings. getCloud gives the value stored under a key when it has the type of
 * the default, and the default otherwise, so every setting has a working value before any cloud
 * configuration has arrived. The SDK's caller hands the settings it gets from the cloud to update;
 * the listeners of each key given then hear onUpdated on their loopers.
 */
public class AmapCloudManager {
    private static final AmapCloudManager instance = new AmapCloudManager();

    private final JSONObject settings = new JSONObject();
    private final Map<IAmapCloudListener, AmapLooper> listeners = new ConcurrentHashMap<>();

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

    public void addListener(IAmapCloudListener listener, AmapLooper looper) {
        listeners.put(listener, looper);
    }

    /**
     * Stores each key of cloud with its value, replacing what was there.
     */
    public void update(JSONObject cloud) throws JSONException {
        synchronized (this) {
            for (Iterator<String> keys = cloud.keys(); keys.hasNext(); ) {
                String key = keys.next();
                settings.put(key, cloud.get(key));
            }
        }
        for (Map.Entry<IAmapCloudListener, AmapLooper> entry : listeners.entrySet()) {
            final IAmapCloudListener listener = entry.getKey();
            if (cloud.has(listener.getKey())) {
                AmapContext.getHandlerThreadManager().createHandler(entry.getValue(), null).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUpdated();
                    }
                });
            }
        }
    }
}
