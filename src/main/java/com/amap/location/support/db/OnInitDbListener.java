package com.amap.location.support.db;

/**
 * Runs while the database opens; the helper already points at it, so these may run SQL.
 */
public interface OnInitDbListener {
    void onCreate();
    void onUpgrade(int oldVersion, int newVersion);
    void onDowngrade(int oldVersion, int newVersion);
}
