package com.amap.location.offline3;

import com.amap.location.support.db.IDbHelper;

/**
 * What the scans met (OffStatistics.db): each cell (CL, originid its key) and access point (AP,
 * originid its MAC) by code, how often it was met, and when its data was last downloaded (s; 0
 * before the first).
 */
public class StatisticsTableSchema {
    public static void create(IDbHelper db) {
        db.createTable("CREATE TABLE IF NOT EXISTS CL (id INTEGER PRIMARY KEY, originid TEXT,"
                + " frequency INTEGER DEFAULT 0, time INTEGER DEFAULT 0)");
        db.createTable("CREATE TABLE IF NOT EXISTS AP (id INTEGER PRIMARY KEY, originid INTEGER,"
                + " frequency INTEGER DEFAULT 0, time INTEGER DEFAULT 0)");
    }
}
