package com.amap.location.support.storage;

/**
 * Opens the key-value store of a given name.
 */
public interface KeyValueStorerManager {
    KeyValueStorer create(String storeName);
}
