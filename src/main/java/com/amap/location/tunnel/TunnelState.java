package com.amap.location.tunnel;

import com.amap.location.support.AmapContext;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the up-tunnel's channels share: the data connection they may send over (getState: 2 Wi-Fi,
 * 1 mobile, 0 none) and, per channel type, how long the channel waits before its next upload
 * (ms; it grows while uploads fail).
 */
public class TunnelState {
    private final Map<Integer, Long> delays = new ConcurrentHashMap<>();

    public int getState() {
        return AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
    }

    /**
     * -1 for a type that has no channel.
     */
    public long getDelay(int type) {
        Long delay = delays.get(type);
        return delay == null ? -1L : delay;
    }

    public void setDelay(int type, long delay) {
        delays.put(type, delay);
    }
}
