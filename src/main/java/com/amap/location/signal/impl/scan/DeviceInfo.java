/*
 * Hands out system services taken from AmapContext's context on every call; nothing is cached, so
 * AmapContext.init must run first. hasSystemFeature is the only instance method and is reached
 * through getInstance.
 */
package com.amap.location.signal.impl.scan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import com.amap.location.support.AmapContext;

/**
 * The system services the signal sources read, from the SDK's context.
 */
public class DeviceInfo {
    private static final DeviceInfo instance = new DeviceInfo();

    private static Context context() {
        return (Context) AmapContext.getContext();
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    /**
     * Each getter casts the service the context returns; with a null context the call throws
     * NullPointerException.
     */
    public static LocationManager getLocationManager() {
        return (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
    }

    public static SensorManager getSensorManager() {
        return (SensorManager) context().getSystemService(Context.SENSOR_SERVICE);
    }

    public static WifiManager getWifiManager() {
        return (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
    }

    public boolean hasSystemFeature(String feature) {
        return context().getPackageManager().hasSystemFeature(feature);
    }

    public static PackageManager getPackageManager() {
        return context().getPackageManager();
    }
}
