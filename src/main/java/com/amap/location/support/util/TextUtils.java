package com.amap.location.support.util;

import com.amap.location.type.location.Location;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * A fix for the log: "provider,lat,lon,accuracy,time", or "null".
     */
    public static String getLocationLog(Location location) {
        return location == null ? "null" : location.getProvider() + "," + location.getLatitude() + ","
                + location.getLongitude() + "," + location.getAccuracy() + "," + location.getLocationUtcTime();
    }

    /**
     * A short form for the log: "lat,lon,accuracy,time", then ",extra" when extra is given; "null"
     * for no fix.
     */
    public static String getSimpleLocationLog(Location location, String extra) {
        if (location == null) {
            return "null";
        }
        String log = location.getLatitude() + "," + location.getLongitude() + "," + location.getAccuracy() + ","
                + location.getLocationUtcTime();
        return extra == null ? log : log + "," + extra;
    }
}
