package com.amap.location.upload;

/**
 * The up-tunnel's channels, each with where it posts and how often: counts (cell), events (byte),
 * data blocks (sensor), key logs (gps) and text logs (wifi). A channel left null is not run.
 */
public class TunnelConfig {
    public ChannelConfig cellConfig;
    public ChannelConfig byteConfig;
    public ChannelConfig sensorConfig;
    public ChannelConfig gpsConfig;
    public ChannelConfig wifiConfig;

    public static class ChannelConfig {
        public final String url;
        /** ms between uploads while they succeed. */
        public final long interval;

        public ChannelConfig(String url, long interval) {
            this.url = url;
            this.interval = interval;
        }
    }
}
