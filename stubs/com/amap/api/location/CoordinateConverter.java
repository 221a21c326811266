package com.amap.api.location;

import android.content.Context;

/**
 * Stand-in for AMap's coordinate converter (see AMapLocationClient). The app only makes one and
 * converts nothing, so it has no methods.
 */
public class CoordinateConverter {

    public CoordinateConverter(Context context) {
    }
}
