package com.amap.location.protocol;

/**
 * Hears that a location request is done, before its answer is read.
 */
public interface RequestListener {
    void onRequestFinished(LocationRequest request);
}
