package com.amap.location.signal.impl.manu;

/**
 * Stand-in for Huawei's blurred-location ("dim") service, a device service this program does not
 * have: the service reports itself off, so fixes keep the platform's own accuracy.
 */
public class HuaweiDimLocator {
    public static boolean isEnabled() {
        return false;
    }

    public static void update() {
    }
}
