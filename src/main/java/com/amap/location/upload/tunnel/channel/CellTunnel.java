package com.amap.location.upload.tunnel.channel;

import com.amap.location.support.handler.AmapLooper;
import com.amap.location.tunnel.TunnelState;
import com.amap.location.upload.TunnelConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The channel of counters (type 1): each write adds one to the counter of its id, and flush puts
 * each counter into the table as a record whose value is the count.
 */
public class CellTunnel extends ByteTunnel {
    private final Map<Integer, Integer> counts = new HashMap<>();

    public void init(TunnelState state, TunnelConfig.ChannelConfig config, AmapLooper looper) {
        init(state, config, 1, looper);
    }

    public void write(int id) {
        Integer count = counts.get(id);
        counts.put(id, count == null ? 1 : count + 1);
    }

    @Override
    public void flush() {
        for (Map.Entry<Integer, Integer> count : counts.entrySet()) {
            add(count.getKey(), count.getValue());
        }
        counts.clear();
        super.flush();
    }
}
