package com.amap.location.signal.impl.scan;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;

/**
 * Returns true below SDK 23, where no runtime check is made. From SDK 23 it asks the AmapContext
 * context for the permission and returns false if the check throws.
 */
public class PermissionChecker {

    public static boolean hasPermission(String permission) {
        boolean permissionGranted = true;
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                if (((Context) AmapContext.getContext()).checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                    permissionGranted = true;
                } else {
                    permissionGranted = false;
                }
            } catch (Exception e) {
                ALLog.w("permission", e);
                permissionGranted = false;
            }
        }
        return permissionGranted;
    }
}
