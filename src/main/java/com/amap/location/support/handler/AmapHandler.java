package com.amap.location.support.handler;

/**
 * A handler bound to an AmapLooper. Messages carry an id, two int arguments and an object, and
 * are delivered to the OnHandleMessage given when the handler was created.
 */
public interface AmapHandler {
    Object getAndroidHandlerObject();
    AmapLooper getLooper();
    boolean hasMessages(int what);
    boolean post(Runnable runnable);
    boolean postDelayed(Runnable runnable, long delayMillis);
    void removeCallbacks(Runnable runnable);
    void removeCallbacks(Runnable runnable, Object token);
    void removeCallbacksAndMessages(Object token);
    void removeMessages(int what);
    boolean sendEmptyMessageDelayed(int what, long delayMillis);
    boolean sendMessage(int what);
    boolean sendMessage(int what, int arg1, int arg2);
    boolean sendMessage(int what, int arg1, int arg2, Object obj);
    boolean sendMessage(int what, Object obj);
    boolean sendMessageDelayed(int what, int arg1, int arg2, Object obj, long delayMillis);
}
