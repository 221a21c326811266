package com.amap.location.support.dispatch;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;

/**
 * One listener of a Dispatcher with the looper it asked to be called on. Messages sent through
 * it are handled on that looper by handleMessage, which calls the listener.
 */
public abstract class ListenerWrapper<T> implements OnHandleMessage {
    private final T listener;
    private final AmapHandler handler;

    public ListenerWrapper(T listener, AmapLooper looper) {
        this.listener = listener;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, this);
    }

    public T getListener() {
        return listener;
    }

    void send(int what, int arg1, int arg2, Object obj) {
        handler.sendMessage(what, arg1, arg2, obj);
    }

    /**
     * Drops messages not yet handled, once the listener is removed.
     */
    void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public abstract void handleMessage(int what, int arg1, int arg2, Object obj);
}
