/*
 * Adapts an Android Handler to the handler interface by keeping a looper wrapper next to a Handler
 * bound to a real Android Looper. Each message the Handler dispatches is unpacked into its what,
 * arg1, arg2 and obj and passed to the OnHandleMessage listener. Every post, send and remove first
 * checks that the wrapper exists and does not report quit, so nothing is queued or removed after a
 * quit. hasMessages is the one call that skips that check.
 */
package com.amap.location.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;

public class DefaultAmapHandler implements AmapHandler {

    private Handler handler;

    private AmapLooper looper;

    /**
     * Wraps the given Android looper in a new LooperWrapper, so the quit checks follow the same
     * looper the Handler runs on.
     */
    public DefaultAmapHandler(Looper looper, final OnHandleMessage listener) {
        this.looper = new LooperWrapper(looper);
        handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                // A null listener is allowed; dispatched messages are then dropped.
                if (listener != null) {
                    listener.handleMessage(msg.what, msg.arg1, msg.arg2, msg.obj);
                }
            }
        };
    }

    /**
     * Only a LooperWrapper can supply an Android looper; any other implementation, or a wrapper
     * holding null, falls back to the main looper. The looper field still keeps the given object,
     * so quit checks follow it rather than the main looper, and a null argument makes every send
     * and post return false.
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

    /**
     * Callers cast the result back to android.os.Handler.
     */
    @Override
    public Object getAndroidHandlerObject() {
        return handler;
    }

    @Override
    public AmapLooper getLooper() {
        return looper;
    }

    @Override
    public boolean hasMessages(int what) {
        return handler.hasMessages(what);
    }

    @Override
    public boolean post(Runnable runnable) {
        // Short-circuits: handler.post runs only if the looper is non-null and not quit; otherwise
        // false is returned and nothing is queued.
        return looper != null && !looper.isQuit() && handler.post(runnable);
    }

    @Override
    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return looper != null && !looper.isQuit() && handler.postDelayed(runnable, delayMillis);
    }

    @Override
    public void removeCallbacks(Runnable runnable) {
        // After a quit, removal is silently skipped.
        if (looper != null && !looper.isQuit()) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void removeCallbacks(Runnable runnable, Object token) {
        if (looper != null && !looper.isQuit()) {
            handler.removeCallbacks(runnable, token);
        }
    }

    @Override
    public void removeCallbacksAndMessages(Object token) {
        // As with Android's Handler, a null token removes every pending callback and message.
        if (looper != null && !looper.isQuit()) {
            handler.removeCallbacksAndMessages(token);
        }
    }

    @Override
    public void removeMessages(int what) {
        if (looper != null && !looper.isQuit()) {
            handler.removeMessages(what);
        }
    }

    @Override
    public boolean sendEmptyMessageDelayed(int what, long delayMillis) {
        if (looper != null && !looper.isQuit()) {
            // Message.obtain reuses a pooled message, and unset fields stay 0 or null, so the
            // listener gets arg1 = arg2 = 0 and obj = null here.
            Message message = Message.obtain();
            message.what = what;
            // Android measures the delay on the uptime clock, which stops during deep sleep.
            return handler.sendMessageDelayed(message, delayMillis);
        }
        return false;
    }

    @Override
    public boolean sendMessage(int what) {
        if (looper != null && !looper.isQuit()) {
            Message message = Message.obtain();
            message.what = what;
            return handler.sendMessage(message);
        }
        return false;
    }

    @Override
    public boolean sendMessage(int what, int arg1, int arg2) {
        if (looper != null && !looper.isQuit()) {
            Message message = Message.obtain();
            message.what = what;
            message.arg1 = arg1;
            message.arg2 = arg2;
            return handler.sendMessage(message);
        }
        return false;
    }

    @Override
    public boolean sendMessage(int what, int arg1, int arg2, Object obj) {
        if (looper != null && !looper.isQuit()) {
            Message message = Message.obtain();
            message.what = what;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = obj;
            return handler.sendMessage(message);
        }
        return false;
    }

    @Override
    public boolean sendMessage(int what, Object obj) {
        if (looper != null && !looper.isQuit()) {
            Message message = Message.obtain();
            message.what = what;
            message.obj = obj;
            return handler.sendMessage(message);
        }
        return false;
    }

    @Override
    public boolean sendMessageDelayed(int what, int arg1, int arg2, Object obj, long delayMillis) {
        if (looper != null && !looper.isQuit()) {
            Message message = Message.obtain();
            message.what = what;
            message.arg1 = arg1;
            message.arg2 = arg2;
            message.obj = obj;
            return handler.sendMessageDelayed(message, delayMillis);
        }
        return false;
    }
}
