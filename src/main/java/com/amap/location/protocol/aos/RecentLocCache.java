package com.amap.location.protocol.aos;

import com.amap.location.support.bean.location.AmapLocation;

import java.util.LinkedList;

/**
 * The last fixes the SDK handed out (GNSS and network), newest last, at most ten.
 */
public class RecentLocCache {
    private static final RecentLocCache instance = new RecentLocCache();
    private static final int MAX = 10;

    private final LinkedList<AmapLocation> locations = new LinkedList<>();

    public static RecentLocCache getInstance() {
        return instance;
    }

    public synchronized void add(AmapLocation location) {
        locations.add(location);
        if (locations.size() > MAX) {
            locations.removeFirst();
        }
    }
}
