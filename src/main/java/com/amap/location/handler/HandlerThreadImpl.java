package com.amap.location.handler;

import android.os.HandlerThread;

import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.OnLooperPrepared;

/**
 * A HandlerThread that hands its looper to the listener, on the new thread, before the loop
 * starts.
 */
public class HandlerThreadImpl extends HandlerThread implements AmapHandlerThread {
    private final OnLooperPrepared listener;
    private volatile LooperWrapper looper;

    public HandlerThreadImpl(String name, int priority, OnLooperPrepared listener) {
        super(name, priority);
        this.listener = listener;
    }

    @Override
    protected void onLooperPrepared() {
        looper = new LooperWrapper(getLooper());
        if (listener != null) {
            listener.onAmapLooperPrepared(looper);
        }
    }

    /**
     * Does nothing before the looper is prepared.
     */
    @Override
    public void quitThread() {
        if (looper != null) {
            looper.quit();
        }
    }
}
