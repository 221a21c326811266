/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates as the app shows them. Arguments are milliseconds unless said otherwise. */
public class TimeUtils {

    private static String format(String pattern, long ms) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    public static String getLongToStringAll(long ms) {
        return format("yyyy-MM-dd HH:mm:ss", ms);
    }

    public static String getLongToStringNoSecond(long ms) {
        return format("yyyy-MM-dd HH:mm", ms);
    }

    public static String getLongToStringYearAndMonthAndDay(long ms) {
        return format("yyyy-MM-dd", ms);
    }

    /** Month, day, hour and minute of a time given in seconds. */
    public static String convertTimeMRSF(long seconds) {
        return format("MM-dd HH:mm", seconds * 1000L);
    }

    /** Today's date, yyyy-MM-dd. */
    public static String nowTimeYearAndMonthAndSecond() {
        return format("yyyy-MM-dd", System.currentTimeMillis());
    }

    public static String nowTimeHourAndMinute() {
        return format("HH:mm", System.currentTimeMillis());
    }

    /** "yyyy-MM-dd HH:mm" to milliseconds; 0 when it does not parse. */
    public static long stringToLongNoSecond(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" told relative to now: 刚刚, N分钟前, N小时前, N天前, else the date. */
    public static String getDateRelative(String time) {
        long ms;
        try {
            ms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - ms) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return time.substring(0, Math.min(10, time.length()));
    }
}
