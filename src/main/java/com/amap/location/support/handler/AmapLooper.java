package com.amap.location.support.handler;

/**
 * A message loop. getAndroidLooperObject gives the platform looper behind it, or null.
 */
public interface AmapLooper {
    Object getAndroidLooperObject();
    boolean isQuit();
    void quit();
}
