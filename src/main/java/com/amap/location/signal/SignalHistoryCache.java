/*
 * Remembers, per cell key and per Wi-Fi key, the last seen signal and when it last changed, so
 * callers can tell how long a signal has held steady. Each kind has a live map and a spare map. An
 * update merges the scan into the spare, swaps the two and clears the new spare under that kind's
 * lock, so the live map holds only the keys of the latest non-empty scan, or nothing after clear.
 */
package com.amap.location.signal;

import com.amap.location.support.AmapContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SignalHistoryCache {

    private static Object instanceLock = new Object();
    private volatile static SignalHistoryCache instance;

    private Object cellLock = new Object();
    private Object wifiLock = new Object();

    private Map<Long, HistoryEntry> cellMap = new HashMap<Long, HistoryEntry>();
    private Map<Long, HistoryEntry> cellSpareMap = new HashMap<Long, HistoryEntry>();

    private Map<Long, HistoryEntry> wifiMap = new HashMap<Long, HistoryEntry>();
    private Map<Long, HistoryEntry> wifiSpareMap = new HashMap<Long, HistoryEntry>();

    private SignalHistoryCache() {
    }

    public static SignalHistoryCache getInstance() {
        if (instance == null) {
            synchronized (instanceLock) {
                if (instance == null) {
                    instance = new SignalHistoryCache();
                }
            }
        }
        return instance;
    }

    /**
     * changed is false for entries created while the live map was empty, and true once a key is
     * new or its signal differs. A repeat with the same signal keeps both the flag and the time.
     */
    private static class HistoryEntry {
        int signal;    // RSSI or RSRP
        long timeMillis;
        boolean changed;
    }

    private static long now() {
        return AmapContext.getPlatformStatus().getCurrentTimeMillis();
    }

    private short getAge(Map<Long, HistoryEntry> cache, long key) {
        synchronized (cache) {
            HistoryEntry entry = cache.get(key);
            if (entry == null) {
                return 0;
            }
            // Example: an entry 90.5 s old gives 90, and a false changed flag makes it -90. Ages
            // are clamped to 1..32767, so a future timestamp gives 1 and 0 is left for unknown
            // keys.
            short age = (short) Math.max(1, Math.min(Short.MAX_VALUE, (now() - entry.timeMillis) / 1000));
            return entry.changed ? age : (short) -age;
        }
    }

    private void mergeSamples(List<SignalSample> samples, Map<Long, HistoryEntry> currentCache, Map<Long, HistoryEntry> spareCache) {
        long now = now();

        // With an empty current cache every sample goes into the spare cache as unchanged.
        if (currentCache.size() == 0) {
            for (SignalSample sample : samples) {
                HistoryEntry entry = new HistoryEntry();
                entry.signal = sample.getSignal();
                entry.timeMillis = sample.getTime();
                entry.changed = false;

                spareCache.put(sample.getKey(), entry);
            }
            return;
        }

        for (SignalSample sample : samples) {
            long key = sample.getKey();
            HistoryEntry entry = currentCache.get(key);

            if (entry == null) {
                entry = new HistoryEntry();
                entry.signal = sample.getSignal();
                entry.timeMillis = sample.getTime();
                entry.changed = true;
            } else {
                // Same-signal samples leave the entry alone: stored -70 at t0 followed by -70 at
                // t1 keeps t0, while -72 at t1 sets t1 and changed true.
                if (entry.signal != sample.getSignal()) {
                    entry.signal = sample.getSignal();
                    entry.timeMillis = sample.getTime();
                    entry.changed = true;
                }
            }

            // Existing entries move by reference into the spare map, so only keys seen in this
            // scan survive the swap.
            spareCache.put(key, entry);
        }
    }

    // cells

    short getCellAge(long key) {
        synchronized (cellLock) {
            return getAge(cellMap, key);
        }
    }

    void updateCells(List<SignalSample> samples) {
        // An empty scan returns early and keeps the current history rather than wiping it.
        if (samples == null || samples.isEmpty()) {
            return;
        }

        synchronized (cellLock) {
            mergeSamples(samples, cellMap, cellSpareMap);
            Map<Long, HistoryEntry> swap = cellMap;
            cellMap = cellSpareMap;
            cellSpareMap = swap;
            // Clearing the old live map after the swap drops keys missing from this scan and
            // leaves the spare empty for the next merge.
            cellSpareMap.clear();
        }
    }

    // wifi

    short getWifiAge(long key) {
        synchronized (wifiLock) {
            return getAge(wifiMap, key);
        }
    }

    void updateWifis(List<SignalSample> samples) {
        if (samples == null || samples.isEmpty()) {
            return;
        }

        synchronized (wifiLock) {
            mergeSamples(samples, wifiMap, wifiSpareMap);
            Map<Long, HistoryEntry> swap = wifiMap;
            wifiMap = wifiSpareMap;
            wifiSpareMap = swap;
            wifiSpareMap.clear();
        }
    }

    // Clear

    void clear() {
        synchronized (cellLock) {
            cellMap.clear();
        }
        synchronized (wifiLock) {
            wifiMap.clear();
        }
    }
}
