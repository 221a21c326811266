package com.amap.location.offline3;

import com.amap.location.support.db.IDbHelper;

/**
 * The statistics' indexes, for choosing what to download and pruning by frequency.
 */
public class StatisticsIndexSchema {
    public static void create(IDbHelper db) {
        db.createTable("CREATE INDEX IF NOT EXISTS CL_frequency ON CL (frequency)");
        db.createTable("CREATE INDEX IF NOT EXISTS AP_frequency ON AP (frequency)");
    }
}
