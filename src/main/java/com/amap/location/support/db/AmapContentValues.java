package com.amap.location.support.db;

import java.util.HashMap;

/**
 * Column values for one row, keyed by column name. IDbHelper implementations read mValues.
 */
public class AmapContentValues {
    public HashMap<String, Object> mValues = new HashMap<>();

    public void put(String key, Object value) {
        mValues.put(key, value);
    }

    public void clear() {
        mValues.clear();
    }
}
