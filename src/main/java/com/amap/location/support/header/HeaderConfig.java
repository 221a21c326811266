package com.amap.location.support.header;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.amap.location.device.DeviceInfoImpl;
import com.amap.location.networklocator.NetworkLocatorImpl;
import com.amap.location.support.AmapContext;
import com.amap.location.support.device.IDeviceInfo;
import com.amap.location.support.util.TextUtils;

/**
 * What the SDK tells its servers about the device and the product it runs in. The device's
 * identity comes from DeviceInfoImpl.
 */
public class HeaderConfig {
    private static final IDeviceInfo device = new DeviceInfoImpl(null);

    /**
     * The product the SDK runs in: 0, the SDK's own, as no host names another.
     */
    public static byte getProductId() {
        return 0;
    }

    /**
     * The name of this process; before API 28, or when the platform gives none, the package name,
     * which is the default process name.
     */
    public static String getProcessName() {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return TextUtils.isEmpty(name) ? ((Context) AmapContext.getContext()).getPackageName() : name;
    }

    /**
     * The city the device is in: the adcode of the network locator's last fix that had one; null
     * before one.
     */
    public static String getAdCode() {
        NetworkLocatorImpl locator = AmapContext.getNetworkLocator();
        return locator == null ? null : locator.getLastAdCode();
    }

    public static String getPackageName() {
        return device.getPackageName();
    }

    /**
     * The host app's version name.
     */
    public static String getProductVersion() {
        return device.getAppInfo()[0];
    }

    public static String getAdiu() {
        return device.getAdiu();
    }

    public static String getTid() {
        return device.getTid();
    }

    public static String getDiu() {
        return device.getDiu();
    }

    public static String getImsi() {
        return device.getImsi();
    }

    public static String getDeviceMacString() {
        return device.getDeviceMacString();
    }

    public static String getManufacturer() {
        return device.getManufacturer();
    }

    public static String getDeviceMode() {
        return device.getDeviceMode();
    }

    public static int getSystemVersionInt() {
        return device.getSystemVersionInt();
    }

    /**
     * The host product's licence: empty, as no host names one (see getProductId).
     */
    public static String getLicense() {
        return "";
    }

    /**
     * The host product's map key: empty, as no host names one.
     */
    public static String getMapkey() {
        return "";
    }

    /**
     * The collector's version: none, as no collector reports one to the header.
     */
    public static String getCollVersion() {
        return null;
    }

    public static String getBrand() {
        return device.getBrand();
    }

    /**
     * Whether the host app may locate in the background as a system app: no.
     */
    public static boolean isAppHasSystemWhitelist() {
        return false;
    }

    /**
     * Whether every start of the network location asks for the address: no, only the first.
     */
    public static boolean isLocationWithReverseGeo() {
        return false;
    }
}
