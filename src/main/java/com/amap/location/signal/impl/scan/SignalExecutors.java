/*
 * Provides Looper helpers and a lazily created, process-wide Executor for signal callbacks. The
 * executor runs tasks one at a time, in submission order, on a single thread named "SignalAync".
 */
package com.amap.location.signal.impl.scan;

import android.os.Looper;

import com.amap.location.support.handler.AmapLooper;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SignalExecutors {
    /**
     * Volatile, so that the double-checked locking in getExecutor publishes a fully built executor
     * to other threads.
     */
    private static volatile Executor executor = null;
    private static Object lock = new Object();

    /**
     * looper为空时返回MainLooper，否则返回传入的looper
     */
    public static Looper orMainLooper(Looper looper) {
        if (looper == null) {
            looper = Looper.getMainLooper();
        }
        return looper;
    }

    /**
     * 取得AmapLooper下的Android系统的Looper对象
     */
    public static Looper getAndroidLooper(AmapLooper logicLooper) {
        Looper looper = null;
        // null is returned when logicLooper is null or does not wrap an android.os.Looper.
        if (logicLooper != null && logicLooper.getAndroidLooperObject() instanceof Looper) {
            looper = (Looper) logicLooper.getAndroidLooperObject();
        }
        return looper;
    }

    public static Executor getExecutor() {
        // The first check avoids locking once the executor exists, and the second check inside the
        // lock keeps racing callers from creating two executors.
        if (executor == null) {
            synchronized (lock) {
                if (executor == null) {
                    // 最多缓存2k个未执行的回调任务
                    executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS,
                            new LinkedBlockingQueue<Runnable>(2048), new ThreadFactory() {
                        @Override
                        public Thread newThread(Runnable r) {
                            return new Thread(r, "SignalAync");
                        }
                    }, new ThreadPoolExecutor.DiscardOldestPolicy());
                }
            }
        }
        return executor;
    }

}
