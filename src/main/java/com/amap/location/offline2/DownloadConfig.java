package com.amap.location.offline2;

/**
 * The offline engine's config: the device and product it downloads for, the location providers
 * it serves, whether it is on, and who hears about its downloads. coordType is the system of the
 * fixes it is told about: 4 when they need converter to compare with its own.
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
    public int coordType;
    public CoordConverter converter;

    /**
     * Hears about the engine's downloads.
     */
    public interface Listener {
    }

    /**
     * Converts a point of the offline data, [lat, lng], into the fixes' system; null when it
     * cannot.
     */
    public interface CoordConverter {
        double[] convert(double[] latLng);
    }
}
