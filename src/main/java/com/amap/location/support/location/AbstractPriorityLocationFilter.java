package com.amap.location.support.location;

import com.amap.location.support.AmapContext;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;

/**
 * Merges several sources by priority: a fix passes unless a source of higher priority reported
 * within the timeout. When no fix at all passes for the timeout after the last one,
 * onTimeoutReport is called (once per silence). pauseFilter forgets the sources and the timer.
 */
public abstract class AbstractPriorityLocationFilter {
    private final long timeout;
    private final AmapHandler handler;
    private int lastPriority = Integer.MIN_VALUE;
    private long lastTime;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeoutReport();
        }
    };

    public AbstractPriorityLocationFilter(long timeout, AmapLooper looper) {
        this.timeout = timeout;
        this.handler = AmapContext.getHandlerThreadManager().createHandler(looper, null);
    }

    public abstract void onLocationReport(AmapLocation location);

    public abstract void onSubLocationReport(AmapLocation location);

    public abstract void onTimeoutReport();

    void onLocation(int priority, AmapLocation location) {
        synchronized (this) {
            long now = AmapContext.getPlatformStatus().getElapsedRealtime();
            if (priority < lastPriority && now - lastTime < timeout) {
                return;
            }
            lastPriority = priority;
            lastTime = now;
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, timeout);
        }
        onLocationReport(location);
    }

    public synchronized void pauseFilter() {
        handler.removeCallbacks(timeoutTask);
        lastPriority = Integer.MIN_VALUE;
    }
}
