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
}
