/*
 * Hands out one LocationDbHelper per database name from a static map shared by all instances. The
 * version passed on the first request is kept, and later calls for that name get the existing
 * helper whatever version they pass.
 */
package com.amap.location.device.db;

import com.amap.location.support.db.IDbHelper;
import com.amap.location.support.db.IDbManager;

import java.util.HashMap;
import java.util.Map;

public class DbManagerImpl implements IDbManager {
    private static Map<String, IDbHelper> helpers = new HashMap<>();

    public DbManagerImpl() {
    }

    @Override
    public IDbHelper getDbHelper(String dbname, int dbVersion) {
        if (helpers.containsKey(dbname)) {
            return helpers.get(dbname);
        } else {
            LocationDbHelper helper = new LocationDbHelper(dbname, dbVersion);
            helpers.put(dbname, helper);
            return helper;
        }
    }
}
