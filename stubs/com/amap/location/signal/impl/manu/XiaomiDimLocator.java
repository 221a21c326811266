package com.amap.location.signal.impl.manu;

/**
 * Stand-in for Xiaomi's blurred-location ("dim") service, a device service this program does not
 * have: the service reports itself off, so fixes keep the platform's own accuracy.
 */
public class XiaomiDimLocator {
    public static boolean isEnabled() {
        return false;
    }

    public static void update() {
    }

    public static boolean hasDimAccuracy() {
        return false;
    }

    public static float getDimAccuracy() {
        return 0;
    }
}
