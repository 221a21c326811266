package com.amap.location.support.uptunnel;

import com.amap.location.support.AmapContext;
import com.amap.location.tunnel.UpTunnel2;
import com.amap.location.upload.TunnelConfig;
import com.amap.location.upload.command.CommandRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's statistics: counters by id, events and data blocks with a payload. Each goes into the
 * up-tunnel (UpTunnel2) of the context AmapContext was initialised with, which keeps and sends them;
 * before AmapContext.init they are dropped. The tunnel posts to URL, whose host a setting can point
 * elsewhere (see HttpNetwork).
 */
public class UpTunnel {
    private static final String URL = "https://uptunnel.example/uptunnel";
    private static final long INTERVAL = 10 * 60 * 1000L;

    private static UpTunnel2 tunnel;
    private static Object tunnelContext;
    private static final Map<Integer, Long> lastEvents = new HashMap<>();

    private static synchronized UpTunnel2 tunnel() {
        Object context = AmapContext.getContext();
        if (context != null && context != tunnelContext) {
            if (tunnel != null) {
                tunnel.pause();
            }
            TunnelConfig config = new TunnelConfig();
            config.cellConfig = new TunnelConfig.ChannelConfig(URL, INTERVAL);
            config.byteConfig = new TunnelConfig.ChannelConfig(URL, INTERVAL);
            config.sensorConfig = new TunnelConfig.ChannelConfig(URL, INTERVAL);
            config.gpsConfig = new TunnelConfig.ChannelConfig(URL, INTERVAL);
            config.wifiConfig = new TunnelConfig.ChannelConfig(URL, INTERVAL);
            tunnel = new UpTunnel2(config);
            tunnelContext = context;
        }
        return tunnel;
    }

    public static void addCount(int id) {
        UpTunnel2 tunnel = tunnel();
        if (tunnel != null) {
            tunnel.sendIndex(id);
        }
    }

    public static void reportEvent(int id, byte[] data) {
        UpTunnel2 tunnel = tunnel();
        if (tunnel != null) {
            tunnel.sendBytes(id, data == null ? new byte[0] : data);
        }
    }

    /**
     * An event that is to be sent at most once per interval (ms).
     */
    public static void reportEvent(int id, Object data, int interval) {
        long now = AmapContext.getPlatformStatus() == null ? 0 : AmapContext.getPlatformStatus().getElapsedRealtime();
        synchronized (lastEvents) {
            Long last = lastEvents.get(id);
            if (last != null && now - last < interval) {
                return;
            }
            lastEvents.put(id, now);
        }
        reportEvent(id, data == null ? null : String.valueOf(data).getBytes());
    }

    public static void reportBlockData(int id, byte[] data) {
        UpTunnel2 tunnel = tunnel();
        if (tunnel != null && data != null) {
            tunnel.sendData(id, data);
        }
    }

    /**
     * Has the tunnel send its logs now.
     */
    public static void uploadLogCmd() {
        UpTunnel2 tunnel = tunnel();
        if (tunnel != null) {
            tunnel.sendCommand(new CommandRequest(4));
        }
    }
}
