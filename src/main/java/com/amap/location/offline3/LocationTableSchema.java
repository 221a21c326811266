package com.amap.location.offline3;

import com.amap.location.support.db.IDbHelper;

/**
 * The offline data (OffLocation.db): the downloaded record of each cell (CL) and access point (AP)
 * by code, with when it came (s).
 */
public class LocationTableSchema {
    public static void create(IDbHelper db) {
        db.createTable("CREATE TABLE IF NOT EXISTS CL (id INTEGER PRIMARY KEY, lat INTEGER, lng INTEGER, acc INTEGER,"
                + " conf INTEGER, timestamp INTEGER, frequency INTEGER DEFAULT 0)");
        db.createTable("CREATE TABLE IF NOT EXISTS AP (id INTEGER PRIMARY KEY, lat INTEGER, lng INTEGER, acc INTEGER,"
                + " conf INTEGER, timestamp INTEGER, frequency INTEGER DEFAULT 0)");
    }
}
