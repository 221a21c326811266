/*
 * Answers queries about the phone's state straight from Android services on each call, and keeps
 * one BroadcastReceiver registered for the single current PhoneStatListener. addStatusListener
 * first drops the previous listener. It then builds an IntentFilter from the new listener's action
 * bits and registers a receiver on a Handler for the given looper. The receiver maps each
 * broadcast back to its bit and calls onChange with that bit. listener and receiver are set
 * together and cleared together under the instance lock.
 */
package com.amap.location.signal.provider;

import android.Manifest;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;

import com.amap.location.signal.impl.scan.PermissionChecker;
import com.amap.location.signal.impl.scan.SignalExecutors;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;

/**
 * The phone's state from the system: permissions, switches, screen, network and process
 * importance. One listener at a time hears the state changes its action mask asks for: 1 location
 * switch, 4 network connection, 32 screen, 256 Bluetooth. Adding a listener again re-registers it
 * for its current mask.
 */
public class PhoneStatusManager {
    /**
     * Eagerly built singleton; the listener state below lives in it.
     */
    private static final PhoneStatusManager instance = new PhoneStatusManager();

    /**
     * Both fields are null or both are set: the current listener and the receiver registered for
     * it.
     */
    private PhoneStatListener listener;
    private BroadcastReceiver receiver;

    public static PhoneStatusManager getInstance() {
        return instance;
    }

    private static Context context() {
        return (Context) AmapContext.getContext();
    }

    /**
     * Maps a broadcast action back to the mask bit that asked for it; screen on and screen off
     * share 32. A result of 0 means an action outside the four, and onReceive ignores it.
     */
    private static long actionOf(String intentAction) {
        if (LocationManager.PROVIDERS_CHANGED_ACTION.equals(intentAction)) {
            return 1L;
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intentAction)) {
            return 4L;
        } else if (Intent.ACTION_SCREEN_ON.equals(intentAction) || Intent.ACTION_SCREEN_OFF.equals(intentAction)) {
            return 32L;
        } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intentAction)) {
            return 256L;
        }
        return 0;
    }

    public synchronized boolean addStatusListener(PhoneStatListener statListener, AmapLooper looper) {
        // Unregisters whichever listener is current, not statListener, so adding a second listener
        // replaces the first and adding the same one again re-reads its mask. If the registration
        // below fails, the old listener is already gone and none remains.
        removeStatusListener(listener);
        // A mask with none of the bits 1, 4, 32 or 256 gives an empty filter; registration still
        // goes ahead, but no broadcast matches.
        long mask = statListener.getAction();
        IntentFilter filter = new IntentFilter();
        if ((mask & 1L) != 0) {
            filter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        }
        if ((mask & 4L) != 0) {
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        }
        if ((mask & 32L) != 0) {
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
        }
        if ((mask & 256L) != 0) {
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        }
        // Captured so the receiver calls the listener it was built for rather than reading the
        // field.
        final PhoneStatListener target = statListener;
        BroadcastReceiver newReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                long action = actionOf(intent.getAction());
                if (action != 0) {
                    // Only the action bit is sent; the payload is always null here, unlike the
                    // JSON object the message wrapper can carry.
                    target.onChange(action, null);
                }
            }
        };
        try {
            // The Handler decides which thread onReceive runs on; the looper comes from
            // SignalExecutors.orMainLooper applied to the listener's looper.
            Handler handler = new Handler(SignalExecutors.orMainLooper(SignalExecutors.getAndroidLooper(looper)));
            // From API 34 the exported flag is given explicitly; older levels use the
            // four-argument overload.
            if (Build.VERSION.SDK_INT >= 34) {
                context().registerReceiver(newReceiver, filter, null, handler, Context.RECEIVER_EXPORTED);
            } else {
                context().registerReceiver(newReceiver, filter, null, handler);
            }
        } catch (Exception e) {
            // On failure nothing is stored and false is returned, leaving no listener registered.
            ALLog.w("phonestat", "", e);
            return false;
        }
        // These fields are stored only after a successful registration, so removeStatusListener
        // only unregisters a receiver that was registered.
        listener = statListener;
        receiver = newReceiver;
        return true;
    }

    /**
     * Only the listener added last is registered; any other is ignored.
     */
    public synchronized void removeStatusListener(PhoneStatListener statListener) {
        // A null argument, or any listener other than the current one, returns without
        // unregistering anything.
        if (statListener == null || statListener != listener) {
            return;
        }
        try {
            // An unregister failure is logged, and the fields are cleared anyway, so the next add
            // starts with no listener.
            context().unregisterReceiver(receiver);
        } catch (Exception e) {
            ALLog.w("phonestat", "", e);
        }
        listener = null;
        receiver = null;
    }

    /**
     * The importance of this process, as ActivityManager.RunningAppProcessInfo rates it.
     */
    public int getProcessImportance() {
        // getMyMemoryState fills the given object for the calling process, so no service lookup is
        // needed.
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        return info.importance;
    }

    /**
     * The importance of the named process, or IMPORTANCE_GONE when it does not run.
     */
    public int getProcessImportance(String pkgName) {
        ActivityManager manager = (ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // Matches the process name exactly. If getRunningAppProcesses returns null, the loop
            // throws, and the catch leads to IMPORTANCE_GONE.
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.processName.equals(pkgName)) {
                    return info.importance;
                }
            }
        } catch (Exception e) {
            ALLog.w("phonestat", "", e);
        }
        return ActivityManager.RunningAppProcessInfo.IMPORTANCE_GONE;
    }

    public boolean hasCoarseLocationPermission() {
        return PermissionChecker.hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public boolean hasFineLocationPermission() {
        return PermissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public boolean hasLocationPermission() {
        // Either grant counts; isLocationDim below separates out the coarse-only case.
        return hasCoarseLocationPermission() || hasFineLocationPermission();
    }

    public boolean hasReadPhoneStatePermission() {
        return PermissionChecker.hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    public boolean hasStoragePermission() {
        return PermissionChecker.hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public boolean isActiveNetworkMetered() {
        return ((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).isActiveNetworkMetered();
    }

    public boolean isAirplaneModeOn() {
        // Reads the global setting, with 0 (off) as the default when it is missing.
        return Settings.Global.getInt(context().getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Location is dimmed when only approximate location is granted: coarse without fine.
     */
    public boolean isLocationDim() {
        return hasCoarseLocationPermission() && !hasFineLocationPermission();
    }

    public boolean isLocationOn() {
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        // From API 28 the system's location switch is read directly; before that, location counts
        // as on when the GPS or network provider is enabled.
        if (Build.VERSION.SDK_INT >= 28) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public boolean isScreenOn() {
        // isInteractive is true while the device is in an interactive state, and that is what
        // counts as the screen being on here.
        return ((PowerManager) context().getSystemService(Context.POWER_SERVICE)).isInteractive();
    }
}
