package com.amap.location.support.rtk;

/**
 * Hears of a new broadcast ephemeris file: its path and where it came from.
 */
public interface EphemerisListener {
    void onChange(String filePath, String source);
}
