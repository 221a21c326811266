package com.amap.location.support.header;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.amap.location.support.AmapContext;
import com.amap.location.support.util.TextUtils;

public class HeaderConfig {
    /**
     * The name of this process; before API 28, or when the platform gives none, the package name,
     * which is the default process name.
     */
    public static String getProcessName() {
        String name = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : null;
        return TextUtils.isEmpty(name) ? ((Context) AmapContext.getContext()).getPackageName() : name;
    }
}
