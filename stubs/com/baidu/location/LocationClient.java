package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import standin.DeviceLocation;

/**
 * Stand-in for Baidu's location client (a location service with native code, which can't be had
 * here). It reports the device's last known location from Android's LocationManager, with the
 * address from Android's Geocoder, in the device's own coordinates (the coordinate type asked for
 * is not applied). With no location it sends each listener the diagnostic locType 62,
 * diagnosticType 4 (no valid location could be had). Reports arrive on the main thread, after
 * start(): once, or every scan span while started when the span is 1000 ms or more.
 */
public class LocationClient {

    private static boolean agreePrivacy;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            } else {
                started = false;
            }
            Location fix = DeviceLocation.lastKnown(context);
            for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                if (fix == null) {
                    listener.onLocDiagnosticMessage(62, 4, "no last known location on this device");
                } else {
                    listener.onReceiveLocation(new BDLocation(fix,
                            option.isNeedAddress ? DeviceLocation.address(context, fix) : null, option.isNeedPoiList));
                }
            }
        }
    };

    /** The user's consent to the location service's privacy terms; a client needs it. */
    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) {
            throw new Exception("privacy terms not agreed: call LocationClient.setAgreePrivacy(true) first");
        }
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
