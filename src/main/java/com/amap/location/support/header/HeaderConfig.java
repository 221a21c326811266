package com.amap.location.support.header;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.amap.location.networklocator.NetworkLocatorImpl;
import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocationNetwork;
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
}
