package com.amap.location.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;

/**
 * Adapts an Android Handler to AmapHandler. Every post, send and remove checks first that the
 * looper is non-null and not quit. If the check fails, posts and sends return false and removes do
 * nothing.
 */
public class DefaultAmapHandler implements AmapHandler {

    private Handler handler;

    private AmapLooper looper;

    public DefaultAmapHandler(Looper looper, final OnHandleMessage listener) {
        this.looper = new LooperWrapper(looper);
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                // With a null listener, delivered messages are dropped silently.
                if (listener != null) {
                    listener.handleMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
                }
            }
        };
    }

    /**
     * An Android looper is taken only from a LooperWrapper. Any other AmapLooper, or a wrapper
     * whose getLooper() returns null, falls back to the main looper. Messages then run on the main
     * thread while getLooper() still returns the given object.
     */
    public DefaultAmapHandler(AmapLooper amapLooper, final OnHandleMessage listener) {
        this.looper = amapLooper;
        Looper androidLooper = null;
        if (amapLooper instanceof LooperWrapper) {
            androidLooper = ((LooperWrapper)amapLooper).getLooper();
        }
        if (androidLooper == null) {
            androidLooper = Looper.getMainLooper();
        }
        handler = new Handler(androidLooper) {
            @Override
            public void handleMessage(Message msg) {
                if (listener != null) {
                    listener.handleMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
                }
            }
        };
    }

    @Override
    public Object getAndroidHandlerObject() {
        return handler;
    }

    @Override
    public AmapLooper getLooper() {
        return looper;
    }

    @Override
    public boolean hasMessages(int i) {
        // Unlike the other calls, this does not check whether the looper has quit.
        return handler.hasMessages(i);
    }

    @Override
    public boolean post(Runnable runnable) {
        // Short-circuit order matters: handler.post is reached only while the looper is live.
        return looper != null && !looper.isQuit() && handler.post(runnable);
    }

    @Override
    public boolean postDelayed(Runnable runnable, long l) {
        return looper != null && !looper.isQuit() && handler.postDelayed(runnable, l);
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        if (looper != null && !looper.isQuit()) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void removeCallbacks(Runnable runnable, Object o) {
        if (looper != null && !looper.isQuit()) {
            handler.removeCallbacks(runnable, o);
        }
    }

    @Override
    public void removeCallbacksAndMessages(Object token) {
        if (looper != null && !looper.isQuit()) {
            handler.removeCallbacksAndMessages(token);
        }
    }

    @Override
    public void removeMessages(int i) {
        if (looper != null && !looper.isQuit()) {
            handler.removeMessages(i);
        }
    }

    @Override
    public boolean sendEmptyMessageDelayed(int i, long l) {
        if (looper != null && !looper.isQuit()) {
            // Message.obtain() may hand back a pooled message. Fields not set here keep their
            // cleared defaults: arg1 and arg2 are 0 and obj is null.
            Message message = Message.obtain();
            message.what = i;
            return handler.sendMessageDelayed(message, l);
        }
        return false;
    }

    @Override
    public boolean sendMessage(int i) {
        if (looper != null && !looper.isQuit()) {
            Message message = Message.obtain();
            message.what = i;
            return handler.sendMessage(message);
        }
        return false;
    }

    @Override
    public boolean sendMessage(int i, int i2, int i3) {
        if (looper != null && !looper.isQuit()) {
            Message message = Message.obtain();
            message.what = i;
            message.arg1 = i2;
            message.arg2 = i3;
            return handler.sendMessage(message);
        }
        return false;
    }

    @Override
    public boolean sendMessage(int i, int i2, int i3, Object o) {
        if (looper != null && !looper.isQuit()) {
            Message message = Message.obtain();
            message.what = i;
            message.arg1 = i2;
            message.arg2 = i3;
            message.obj = o;
            return handler.sendMessage(message);
        }
        return false;
    }

    @Override
    public boolean sendMessage(int i, Object o) {
        if (looper != null && !looper.isQuit()) {
            Message message = Message.obtain();
            message.what = i;
            message.obj = o;
            return handler.sendMessage(message);
        }
        return false;
    }

    @Override
    public boolean sendMessageDelayed(int i, int i2, int i3, Object o, long l) {
        if (looper != null && !looper.isQuit()) {
            Message message = Message.obtain();
            message.what = i;
            message.arg1 = i2;
            message.arg2 = i3;
            message.obj = o;
            return handler.sendMessageDelayed(message, l);
        }
        return false;
    }
}
