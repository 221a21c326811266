package com.amap.location.support.handler;

/**
 * A thread with its own looper; the OnLooperPrepared given at creation hears when it is ready.
 */
public interface AmapHandlerThread {
    void start();
    void quitThread();
}
