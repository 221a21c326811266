package com.amap.location.support.handler;

/**
 * Called on the new thread once its looper runs, before any message is handled there.
 */
public interface OnLooperPrepared {
    void onAmapLooperPrepared(AmapLooper looper);
}
