package com.amap.location.offline.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.PowerManager;

import com.amap.location.support.AmapContext;
import com.amap.location.support.storage.KeyValueStorer;

/**
 * The network and power state the offline downloads depend on, and the bytes they took today (in
 * the key-value store "offline_traffic", on all networks and on mobile data).
 */
public class NetworkUtils {
    private static final long DAY_MILLIS = 24 * 3600 * 1000L;

    private static Context context() {
        return (Context) AmapContext.getContext();
    }

    /**
     * Whether a coarse network type (ITelephonyManager.getNetworkCoarseType) is mobile data.
     */
    public static boolean isCellularType(int type) {
        return type == 1;
    }

    public static boolean isMetered() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null || manager.isActiveNetworkMetered();
    }

    /**
     * Charging with the screen off.
     */
    public static boolean isIdleCharging() {
        BatteryManager battery = (BatteryManager) context().getSystemService(Context.BATTERY_SERVICE);
        PowerManager power = (PowerManager) context().getSystemService(Context.POWER_SERVICE);
        return battery != null && battery.isCharging() && power != null && !power.isInteractive();
    }

    /**
     * Whether today's downloads, on any network, took less than limit bytes.
     */
    public static boolean isTrafficAllowed(long limit) {
        return usedToday("all") < limit;
    }

    /**
     * Whether today's downloads on mobile data took less than limit bytes.
     */
    public static boolean isDataLimitOk(long limit) {
        return usedToday("mobile") < limit;
    }

    /**
     * Counts bytes that a download took on the coarse network type net.
     */
    public static void addTraffic(int net, long bytes) {
        KeyValueStorer storer = AmapContext.getKeyValueStorerManager().create("offline_traffic");
        long day = AmapContext.getPlatformStatus().getCurrentTimeMillis() / DAY_MILLIS;
        boolean today = storer.getLong("day", -1) == day;
        storer.putLong("all", (today ? storer.getLong("all", 0) : 0) + bytes);
        storer.putLong("mobile", (today ? storer.getLong("mobile", 0) : 0) + (isCellularType(net) ? bytes : 0));
        storer.putLong("day", day);
        storer.save();
    }

    private static long usedToday(String key) {
        KeyValueStorer storer = AmapContext.getKeyValueStorerManager().create("offline_traffic");
        long day = AmapContext.getPlatformStatus().getCurrentTimeMillis() / DAY_MILLIS;
        return storer.getLong("day", -1) == day ? storer.getLong(key, 0) : 0;
    }
}
