package com.amap.location.signal.impl.manu;

/**
 * Stand-in for the vendor's barometer quality service, a device service this program does not
 * have: it reports no high-quality barometer.
 */
public class PressureQuality {
    public static boolean isHighQuality() {
        return false;
    }
}
