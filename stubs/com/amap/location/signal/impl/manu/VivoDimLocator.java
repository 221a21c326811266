package com.amap.location.signal.impl.manu;

import android.os.Bundle;

/**
 * Stand-in for Vivo's blurred-location ("dim") service, a device service this program does not
 * have: the service reports itself off, so fixes keep the platform's own accuracy.
 */
public class VivoDimLocator {
    public static boolean isEnabled() {
        return false;
    }

    public static void update() {
    }

    public static boolean hasDimAccuracy() {
        return false;
    }

    public static float getDimAccuracy(Bundle extras) {
        return 0;
    }
}
