package com.amap.location.support.util;

import com.amap.location.support.AmapContext;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.storage.KeyValueStorer;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The busy times in which downloads wait, and the random delay that spreads them, as the cloud's
 * config leaves them in the key-value store "sp_common": the times as a JSON array of
 * [startMinute, endMinute] pairs of the local day, e.g. "[[480,600],[1080,1200]]", the delay as
 * its bound in ms.
 */
public class PeakTimesHelper {
    private static KeyValueStorer storer() {
        return AmapContext.getKeyValueStorerManager().create("sp_common");
    }

    /**
     * The busy times stored under key; null when none are, or they cannot be read.
     */
    public static int[][] getPeakTimesFromSp(String key) {
        String value = storer().getString(key, null);
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(value);
            int[][] times = new int[array.length()][];
            for (int i = 0; i < array.length(); i++) {
                times[i] = new int[]{array.getJSONArray(i).getInt(0), array.getJSONArray(i).getInt(1)};
            }
            return times;
        } catch (JSONException e) {
            ALLog.d(e);
            return null;
        }
    }

    /**
     * The random delay's bound stored under key, in ms; 0 when none is.
     */
    public static int getDelayRandomTimeFromSp(String key) {
        return storer().getInt(key, 0);
    }

    /**
     * Whether the local time of now (ms) falls in one of the busy times.
     */
    public static boolean hitPeakTimes(long now, int[][] peakTimes) {
        if (peakTimes == null) {
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        int minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        for (int[] time : peakTimes) {
            if (minute >= time[0] && minute < time[1]) {
                return true;
            }
        }
        return false;
    }

    /**
     * A random delay below bound ms; 0 when bound is not above 0.
     */
    public static long getDelayRadomTime(int bound) {
        return bound > 0 ? (long) (Math.random() * bound) : 0;
    }
}
