package com.amap.location.support.log;

import android.util.Log;

/**
 * The SDK's log. Messages go to the platform log under "AmapLoc" plus the caller's tag; a
 * Throwable is written with its stack trace.
 */
public class ALLog {
    private static final String TAG = "AmapLoc";

    private static String text(Object msg) {
        return msg instanceof Throwable ? getStackTraceString(msg) : String.valueOf(msg);
    }

    public static String getStackTraceString(Object throwable) {
        return throwable instanceof Throwable ? Log.getStackTraceString((Throwable) throwable) : String.valueOf(throwable);
    }

    public static void d(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(TAG, tag + " " + msg);
    }

    public static void i(String tag, String msg) {
        Log.i(TAG, tag + " " + msg);
    }

    /**
     * The flag is accepted for callers that mark a message as worth keeping; it goes to the same
     * log.
     */
    public static void i(String tag, String msg, boolean keep) {
        i(tag, msg);
    }

    /**
     * A state change (start, stop) of a component.
     */
    public static void s(String tag, String msg) {
        Log.i(TAG, tag + " [s] " + msg);
    }

    public static void w(String tag, Object msg) {
        Log.w(TAG, tag + " " + text(msg));
    }

    public static void w(String tag, String msg, Object throwable) {
        Log.w(TAG, tag + " " + msg + " " + text(throwable));
    }

    public static void e(String tag, Object msg) {
        Log.e(TAG, tag + " " + text(msg));
    }

    public static void e(String tag, Object msg, Object throwable) {
        Log.e(TAG, tag + " " + text(msg) + " " + text(throwable));
    }
}
