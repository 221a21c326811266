/*
 * Declares one getter and one putter for each value type (boolean, double, float, int, long and
 * String), keyed by String. Each getter also takes a default of its own type.
 */
package com.amap.location.support.storage;

import java.util.Map;

/**
 * A named key-value store. Puts and removes take effect in the store on save().
 */
public interface KeyValueStorer {
    void clear();
    Map<String, ?> getAll();
    boolean getBoolean(String key, boolean defValue);
    double getDouble(String key, double defValue);
    float getFloat(String key, float defValue);
    int getInt(String key, int defValue);
    long getLong(String key, long defValue);
    String getString(String key, String defValue);
    void putBoolean(String key, boolean value);
    void putDouble(String key, double value);
    void putFloat(String key, float value);
    void putInt(String key, int value);
    void putLong(String key, long value);
    void putString(String key, String value);
    void remove(String key);
    /**
     * save takes no arguments and returns nothing, so the caller gets no sign from it of whether
     * the write succeeded.
     */
    void save();
}
