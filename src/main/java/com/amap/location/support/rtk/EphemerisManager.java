package com.amap.location.support.rtk;

import com.amap.location.support.handler.AmapLooper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The broadcast ephemeris files that the RTK algorithms need, and who listens for them. No
 * ephemeris source runs in this SDK (the host downloads them), so listeners keep waiting.
 */
public class EphemerisManager {
    private static final EphemerisManager instance = new EphemerisManager();

    private final Map<EphemerisListener, AmapLooper> listeners = new ConcurrentHashMap<>();

    public static EphemerisManager getInstance() {
        return instance;
    }

    public void addListener(EphemerisListener listener, AmapLooper looper) {
        listeners.put(listener, looper);
    }

    public void removeListener(EphemerisListener listener) {
        listeners.remove(listener);
    }
}
