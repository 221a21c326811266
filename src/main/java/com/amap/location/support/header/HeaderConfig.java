package com.amap.location.support.header;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.amap.location.device.DeviceInfoImpl;
import com.amap.location.networklocator.NetworkLocatorImpl;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
import com.amap.location.support.device.IDeviceInfo;
import com.amap.location.support.util.TextUtils;

public class HeaderConfig {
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
     * The city the device is in: the adcode of the network locator's last fix; null before one.
     */
    public static String getAdCode() {
        NetworkLocatorImpl locator = AmapContext.getNetworkLocator();
        AmapLocationNetwork last = locator == null ? null : locator.getLastAmapLocationNetwork();
        return last == null ? null : last.getAdcode();
    }

    private static final IDeviceInfo device = new DeviceInfoImpl(null);

    /**
     * The host's licence and map key: none, as no host hands them in.
     */
    public static String getLicense() {
        return null;
    }

    public static String getMapkey() {
        return null;
    }

    /**
     * The version name of the app the SDK runs in; "" when it has none.
     */
    public static String getProductVersion() {
        try {
            Context context = (Context) AmapContext.getContext();
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The collector's version: none, as no collector reports one to the header.
     */
    public static String getCollVersion() {
        return null;
    }

    public static int getSystemVersionInt() {
        return device.getSystemVersionInt();
    }

    public static String getBrand() {
        return device.getBrand();
    }

    public static String getDeviceMode() {
        return device.getDeviceMode();
    }

    public static String getTid() {
        return device.getTid();
    }

    public static String getDiu() {
        return device.getDiu();
    }

    public static String getAdiu() {
        return device.getAdiu();
    }

    public static String getImsi() {
        return device.getImsi();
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
