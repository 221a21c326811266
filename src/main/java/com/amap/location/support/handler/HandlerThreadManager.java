/*
 * Factory for handlers and looper threads, with access to the main looper and the calling thread's
 * looper.
 */
package com.amap.location.support.handler;

public interface HandlerThreadManager {
    AmapHandler createHandler(AmapLooper looper, OnHandleMessage listener);
    /**
     * Takes the platform looper as a plain Object.
     */
    AmapHandler createHandlerBySystemLooper(Object androidLooper, OnHandleMessage listener);
    AmapHandlerThread createHandlerThread(String name, int priority, OnLooperPrepared listener);
    AmapLooper getMainAmapLooper();
    Object getMainLooperObject();
    AmapLooper getMyAmapLooper();
    Object getMyLooperObject();
}
