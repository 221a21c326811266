package com.amap.location.offline3;

import com.amap.location.support.db.IDbHelper;

/**
 * The offline data's indexes, for pruning by age.
 */
public class LocationIndexSchema {
    public static void create(IDbHelper db) {
        db.createTable("CREATE INDEX IF NOT EXISTS CL_timestamp ON CL (timestamp)");
        db.createTable("CREATE INDEX IF NOT EXISTS AP_timestamp ON AP (timestamp)");
    }
}
