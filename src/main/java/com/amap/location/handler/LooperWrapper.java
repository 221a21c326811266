package com.amap.location.handler;

import android.os.Looper;

import com.amap.location.support.handler.AmapLooper;

/**
 * Adapts an Android Looper, which may be null, to AmapLooper. Quitting lets the messages already
 * due run first.
 */
public class LooperWrapper implements AmapLooper {
    private final Looper looper;
    private volatile boolean quit;

    public LooperWrapper(Looper looper) {
        this.looper = looper;
    }

    public Looper getLooper() {
        return looper;
    }

    @Override
    public Object getAndroidLooperObject() {
        return looper;
    }

    @Override
    public boolean isQuit() {
        return quit;
    }

    @Override
    public void quit() {
        quit = true;
        if (looper != null) {
            looper.quitSafely();
        }
    }
}
