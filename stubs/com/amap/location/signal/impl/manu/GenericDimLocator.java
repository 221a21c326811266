package com.amap.location.signal.impl.manu;

/**
 * Stand-in for a device's blurred-location ("dim") service, which this program does not have:
 * no such service is present. The platform's approximate location is read by
 * PhoneStatusManager.isLocationDim.
 */
public class GenericDimLocator {
    public static boolean isSupported() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static void update() {
    }
}
