package com.amap.location.support.app;

import com.amap.location.support.AmapContext;
import com.amap.location.support.storage.KeyValueStorer;

/**
 * Values that all parts of the SDK share, kept in the key-value store "amap_global". Reads and
 * writes go straight to the store: a put is saved before it returns.
 */
public class GlobalStorageSync {
    private static KeyValueStorer storer() {
        return AmapContext.getKeyValueStorerManager().create("amap_global");
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return storer().getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return storer().getString(key, defValue);
    }

    public static synchronized void putString(String key, String value) {
        KeyValueStorer storer = storer();
        storer.putString(key, value);
        storer.save();
    }
}
