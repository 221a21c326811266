package com.amap.location.offline.mini.bean;

/**
 * One cell seen at one fix: whether it was the main cell, whether the fix was estimated here
 * rather than given, the cell's key (AddressHasher), the fix's position in micro-degrees and its
 * accuracy (m), the cell's signal level (1-100), the access points heard ("key,key"), and the
 * fix's time (s).
 */
public class FingerprintEntry {
    public boolean main;
    public boolean estimated;
    public long cellKey;
    public int latitude;
    public int longitude;
    public int accuracy;
    public int signalLevel;
    public String wifiKeys;
    public long time;

    public FingerprintEntry(boolean main, boolean estimated, long cellKey, int latitude, int longitude, int accuracy,
                            int signalLevel, String wifiKeys, long time) {
        this.main = main;
        this.estimated = estimated;
        this.cellKey = cellKey;
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.signalLevel = signalLevel;
        this.wifiKeys = wifiKeys;
        this.time = time;
    }
}
