package com.amap.location.offline.util;

import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * A fix in the offline engine's reports: "lng,lat,accuracy,cacheType,utcTime"; "null" for none.
 */
public class LocationFormatter {
    public static String format(AmapLocationNetwork location) {
        if (location == null) {
            return "null";
        }
        return location.getLongitude() + "," + location.getLatitude() + "," + location.getAccuracy() + ","
                + location.getCacheType() + "," + location.getLocationUtcTime();
    }
}
