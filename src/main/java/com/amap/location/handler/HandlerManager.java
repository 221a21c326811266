/*
 * Builds handler, handler-thread and looper objects on top of Android's Looper. The main-looper
 * wrapper is created lazily once per manager and then reused. Each thread's own wrapper is cached
 * in a static ThreadLocal. Handlers are created only from a wrapper or from an actual
 * android.os.Looper.
 */
package com.amap.location.handler;

import android.os.Looper;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.HandlerThreadManager;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;

public class HandlerManager implements HandlerThreadManager {

    private volatile LooperWrapper mainLooper;

    /**
     * Returns the concrete thread type; createHandlerThread delegates here.
     */
    public HandlerThreadImpl buildHandlerThread(String name, int priority, OnLooperPrepared listener) {
        return new HandlerThreadImpl(name, priority, listener);
    }

    @Override
    public AmapHandler createHandler(AmapLooper looper, OnHandleMessage listener) {
        return new DefaultAmapHandler(looper, listener);
    }

    @Override
    public AmapHandler createHandlerBySystemLooper(Object androidLooper, OnHandleMessage listener) {
        // Anything that is not an Android Looper, null included, yields null rather than an
        // exception.
        if (androidLooper instanceof Looper) {
            return new DefaultAmapHandler((Looper)androidLooper, listener);
        }
        return null;
    }

    @Override
    public AmapHandlerThread createHandlerThread(String name, int priority, OnLooperPrepared listener) {
        return buildHandlerThread(name, priority, listener);
    }

    @Override
    public AmapLooper getMainAmapLooper() {
        // Double-checked locking: the volatile field makes the finished wrapper visible to other
        // threads, and the lock is on the class, so it is shared by all managers.
        if (mainLooper == null) {
            synchronized (HandlerManager.class) {
                if (mainLooper == null) {
                    mainLooper = new LooperWrapper(Looper.getMainLooper());
                }
            }
        }
        return mainLooper;
    }

    @Override
    public Object getMainLooperObject() {
        return Looper.getMainLooper();
    }

    /**
     * Static, so every manager instance shares one cached wrapper per thread.
     */
    static final ThreadLocal<AmapLooper> myLooperHolder = new ThreadLocal<>();

    @Override
    public AmapLooper getMyAmapLooper() {
        AmapLooper looper;
        if (myLooperHolder.get() == null) {
            // The wrapper is built around whatever myLooper returns on the first call, null
            // included, and that thread then reuses it.
            looper = new LooperWrapper(Looper.myLooper());
            myLooperHolder.set(looper);
        } else {
            looper = myLooperHolder.get();
        }
        return looper;
    }

    @Override
    public Object getMyLooperObject() {
        return Looper.myLooper();
    }


}
