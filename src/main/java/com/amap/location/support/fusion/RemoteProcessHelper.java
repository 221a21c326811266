package com.amap.location.support.fusion;

import org.json.JSONObject;

/**
 * The link to a host process that watches the SDK's status when the SDK runs in a process of its
 * own. Here the SDK runs in the app's process, so no such listener exists (null).
 */
public class RemoteProcessHelper {
    public interface StatusListener {
        void onStatusChanged(String name, int code, int subCode, JSONObject status);

        void onDataReport(String name, long time, long elapsed, byte[] data);
    }

    public static StatusListener getStatusListener() {
        return null;
    }
}
