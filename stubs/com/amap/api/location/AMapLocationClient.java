package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import standin.DeviceLocation;

/**
 * Stand-in for AMap's location client (a location service that no registry serves here). Each
 * startLocation() gives the listener one report on the main thread (the app asks only for single
 * fixes): the device's last known location from Android's LocationManager, with the address from
 * Android's Geocoder, in the device's own coordinates; or, when there is none, a location with
 * error code AMapLocation.NO_LOCATION and no coordinates.
 */
public class AMapLocationClient {

    private static boolean privacyShown;
    private static boolean privacyAgreed;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (listener == null) {
                return;
            }
            Location fix = DeviceLocation.lastKnown(context);
            listener.onLocationChanged(fix == null ? new AMapLocation(null, null)
                    : new AMapLocation(fix, option.needAddress ? DeviceLocation.address(context, fix) : null));
        }
    };

    /** Whether the privacy terms contain the location service and were shown to the user. */
    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains && isShow;
    }

    /** Whether the user agreed to the privacy terms. */
    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }

    /** A client can be had only once the privacy terms were shown and agreed to. */
    public AMapLocationClient(Context context) throws Exception {
        if (!privacyShown || !privacyAgreed) {
            throw new Exception("privacy terms not shown and agreed: call updatePrivacyShow and updatePrivacyAgree first");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
