/*
 * Holds one snapshot from LocationGuarder: its time and its type, GNSS error, satellite,
 * permission and device codes, plus the constant tables each code is drawn from. authCode and
 * devCode are sums of the power-of-two AUTH_ and DEV_ constants, while type, error and satellite
 * codes are single values. A snapshot round-trips through JSON under the KEY_ names and also
 * prints as a dash-joined string.
 */
package com.amap.location.support.guard;

import com.amap.location.support.log.ALLog;

import org.json.JSONObject;

public class LocationGuarderStatus {
    public static final String KEY_TIME = "time";
    public static final String KEY_TYPE = "type";
    public static final String KEY_GNSSERROR = "gnssError";
    public static final String KEY_SATELLITE = "satellite";
    public static final String KEY_AUTH = "auth";
    public static final String KEY_DEV = "dev";

    /**
     * Public and mutable, with no check against the constants below.
     */
    public long timeUtcMs;
    public int typeCode;
    public int gnssErrorCode;
    public int satelliteCode;
    public int authCode;
    public int devCode;

    /**
     * Codes group by hundreds: 1xx HD, 2xx GNSS, 300 indoor and 4xx network. LocationGuarder tests
     * ranges of these values, so new codes must keep this order.
     */
    public static final int TYPE_UNKNOW = 0;
    public static final int TYPE_NONE = -1;
    public static final int TYPE_BEIDOU_HD = 100;
    public static final int TYPE_GNSS_HD = 101;
    public static final int TYPE_BEIDOU_SD = 200;
    public static final int TYPE_GNSS_SD = 201;
    public static final int TYPE_GNSS_BUILDING = 202;
    public static final int TYPE_GNSS_COMMUNITY = 203;
    public static final int TYPE_GNSS_DISTRICT = 204;
    public static final int TYPE_INDOOR = 300;
    public static final int TYPE_NETWORK_BUILDING = 400;
    public static final int TYPE_NETWORK_COMMUNITY = 401;
    public static final int TYPE_NETWORK_DISTRICT = 402;


    /**
     * 1 means no error and 0 means undetermined; the negative values are causes grouped by
     * hundreds.
     */
    public static final int GNSS_ERROR_NONE = 1;//没有错误
    public static final int GNSS_ERROR_UNKNOW = 0;//无法判断
    public static final int GNSS_ERROR_PER_LAKE = -100;//gnss权限未授权
    public static final int GNSS_ERROR_PER_COARSE = -101;//精确定位未授权
    public static final int GNSS_ERROR_DEV_SWITCH = -200;//定位开关未打开
    public static final int GNSS_ERROR_WEAK_ENV_OVERHEAD = -300;//高架桥
    public static final int GNSS_ERROR_WEAK_ENV_TUNNEL = -301;//隧道
    public static final int GNSS_ERROR_WEAK_ENV_LINK = -302;//弱道路
    public static final int GNSS_ERROR_WEAK_ENV_INDOOR = -304;//室内
    public static final int GNSS_ERROR_WEAK_ENV_UNDERPARK = -303;//停车场
    public static final int GNSS_ERROR_WEAK_DISTURB_METAL = -401;//疑似金属遮挡
    public static final int GNSS_ERROR_WEAK_DISTURB_AREA = -400;//疑似非导航道路
    public static final int GNSS_ERROR_WEAK_SYSTEM_EXCEPTION = -500;//系统异常

    /**
     * Bit values that are summed into authCode.
     */
    public static final int AUTH_LOCATION = 1;
    public static final int AUTH_LOCATION_FOREGROUND = 4;
    public static final int AUTH_LOCATION_FINE = 2;
    public static final int AUTH_STORAGE = 32;
    public static final int AUTH_BLUETOOTH = 8;
    public static final int AUTH_PHONE = 16;

    /**
     * Bit values that are summed into devCode.
     */
    public static final int DEV_LOCATION = 1;
    public static final int DEV_WIFI = 2;
    public static final int DEV_BLUETOOTH = 4;
    public static final int DEV_AIRMODE = 8;
    public static final int DEV_CONNECTED_WIFI = 16;//联网类型--wifi
    public static final int DEV_CONNECTED_MOBILE = 32; //联网类型--mobile
    public static final int DEV_POWER_MODE_SAFE = 64;
    public static final int DEV_LOCK = 128;
    public static final int DEV_FOREGROUND = 256;
    public static final int DEV_CARPLAY_CONNECTED = 512;
    public static final int DEV_HICAR_CONNECTED = 1024;

    /**
     * Ordered from no satellite data up to a Beidou fix.
     */
    public static final int SATELLITE_NULL = 0;
    public static final int SATELLITE_NONE = 1;
    public static final int SATELLITE_PHANTOM = 2;
    public static final int SATELLITE_WEAK = 3;
    public static final int SATELLITE_STRONG = 4;
    public static final int SATELLITE_FIX = 5;
    public static final int SATELLITE_BEIDOU_FIX = 6;

    public LocationGuarderStatus(long timeUtcMs, int typeCode, int gnssErrorCode, int satelliteCode, int authCode, int devCode) {
        this.timeUtcMs = timeUtcMs;
        this.typeCode = typeCode;
        this.gnssErrorCode = gnssErrorCode;
        this.satelliteCode = satelliteCode;
        this.authCode = authCode;
        this.devCode = devCode;
    }

    /**
     * Example: "201-1-5-58-19" is GNSS SD, no error, a fix, all permissions, and location and
     * Wi-Fi on with a Wi-Fi connection; the time is left out.
     */
    public String toSimpleString() {
        return typeCode + "-" + gnssErrorCode + "-" + satelliteCode + "-" + authCode + "-" + devCode;
    }

    public String toDetailString() {
        return toSimpleString();
    }

    /**
     * On a put failure the exception is logged and the partly filled object is still returned.
     */
    public JSONObject toJson() {
        JSONObject ret = new JSONObject();
        try {
            ret.put(KEY_TIME, timeUtcMs);
            ret.put(KEY_TYPE, typeCode);
            ret.put(KEY_GNSSERROR, gnssErrorCode);
            ret.put(KEY_SATELLITE, satelliteCode);
            ret.put(KEY_AUTH, authCode);
            ret.put(KEY_DEV, devCode);
        } catch (Exception e) {
            ALLog.d(e);
        }
        return ret;
    }

    /**
     * Returns null for null input, or when any of the six keys is missing or not convertible to a
     * number.
     */
    public static LocationGuarderStatus fromJson(JSONObject jobj) {
        LocationGuarderStatus ret = null;
        if (jobj != null) {
            try {
                long timeUtcMs = jobj.getLong(KEY_TIME);
                int typeCode = jobj.getInt(KEY_TYPE);
                int gnssErrorCode = jobj.getInt(KEY_GNSSERROR);
                int satelliteCode = jobj.getInt(KEY_SATELLITE);
                int authCode = jobj.getInt(KEY_AUTH);
                int devCode = jobj.getInt(KEY_DEV);
                ret = new LocationGuarderStatus(timeUtcMs, typeCode, gnssErrorCode, satelliteCode, authCode, devCode);
            } catch (Exception e) {
                ALLog.d(e);
            }
        }
        return ret;
    }

}
