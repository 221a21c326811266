package com.amap.location.support.uptunnel;

import com.amap.location.support.log.ALLog;

/**
 * The SDK's statistics: counters by id and events with a payload. Each record is written to the
 * log under "uptunnel".
 */
public class UpTunnel {
    public static void addCount(int id) {
        ALLog.d("uptunnel", "count " + id);
    }

    public static void reportEvent(int id, byte[] data) {
        ALLog.d("uptunnel", "event " + id + ":" + (data == null ? "" : new String(data)));
    }

    /**
     * An event that is to be sent at most once per interval (ms).
     */
    public static void reportEvent(int id, Object data, int interval) {
        ALLog.d("uptunnel", "event " + id + ":" + data + "/" + interval);
    }

    public static void reportBlockData(int id, byte[] data) {
        ALLog.d("uptunnel", "block " + id + ":" + (data == null ? "" : new String(data)));
    }

    public static void uploadLogCmd() {
        ALLog.d("uptunnel", "upload log");
    }
}
