package com.amap.location.support.common;

/**
 * A broadcast to listen for: its action, an optional sender permission, and the extras to read
 * from it. An empty extra key leaves that value at its default.
 */
public interface IBroadcastListener {
    String getAction();
    String getBroadcastPermission();
    String getStringExtraKey();
    String getLongExtraKey();
    String getBooleanExtraKey();
    void onReceive(String action, String stringExtra, long longExtra, boolean booleanExtra);
}
