package com.amap.location.offline2;

/**
 * The offline engine's config: the device and product it downloads for, the location providers
 * it serves, whether it is on, and who hears about its downloads.
 */
public class DownloadConfig {
    public String adiu;
    public String diu;
    public String imsi;
    public String tid;
    public byte productId;
    public String productVersion;
    public String license;
    public String[] providerNames;
    public boolean enabled;
    public Listener listener;

    /**
     * Hears about the engine's downloads.
     */
    public interface Listener {
    }
}
