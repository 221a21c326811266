package com.amap.location.support.dispatch;

import com.amap.location.support.handler.AmapLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shares one source among many listeners. Each listener is wrapped with its looper by
 * newListenInstance; onListenChanged runs after every add or remove so the subclass can start,
 * retune or stop the source, and callback fans a message out to every listener.
 */
public abstract class Dispatcher<T> {
    /**
     * Set by subclasses while their source is registered.
     */
    protected boolean mHasStart;

    private final List<ListenerWrapper<T>> wrappers = new CopyOnWriteArrayList<>();

    public abstract ListenerWrapper<T> newListenInstance(Object listener, AmapLooper looper);

    public abstract void onListenChanged();

    private ListenerWrapper<T> find(Object listener) {
        for (ListenerWrapper<T> wrapper : wrappers) {
            if (wrapper.getListener() == listener) {
                return wrapper;
            }
        }
        return null;
    }

    /**
     * A listener already added stays with its first looper. A null listener is refused.
     */
    public synchronized boolean addListener(Object listener, AmapLooper looper) {
        if (listener == null) {
            return false;
        }
        if (find(listener) == null) {
            wrappers.add(newListenInstance(listener, looper));
            onListenChanged();
        }
        return true;
    }

    /**
     * Returns false for a listener that was not added.
     */
    public synchronized boolean removeListener(Object listener) {
        ListenerWrapper<T> wrapper = find(listener);
        if (wrapper == null) {
            return false;
        }
        wrappers.remove(wrapper);
        wrapper.cancel();
        onListenChanged();
        return true;
    }

    public List<T> getListeners() {
        List<T> listeners = new ArrayList<>(wrappers.size());
        for (ListenerWrapper<T> wrapper : wrappers) {
            listeners.add(wrapper.getListener());
        }
        return listeners;
    }

    public int getSize() {
        return wrappers.size();
    }

    public void callback(int what, int arg1, int arg2, Object obj) {
        for (ListenerWrapper<T> wrapper : wrappers) {
            wrapper.send(what, arg1, arg2, obj);
        }
    }

    public void callback(int what, Object obj) {
        callback(what, 0, 0, obj);
    }

    /**
     * An int payload travels in arg1.
     */
    public void callback(int what, int arg1) {
        callback(what, arg1, 0, null);
    }
}
