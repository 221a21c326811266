/*
 * Schedules offline data downloads and local database upkeep on a dedicated handler thread,
 * keeping them out of configured peak times. start() creates the thread, waits until its handler
 * exists, then queues delayed integer messages that MessageHandler dispatches to task running,
 * download checks, frequency decay, pruning, listener changes or shutdown. The DownloadExecutor's
 * listener and a phone status listener trigger further checks by posting to the same handler under
 * the read lock. stop() clears the handler under the write lock, so later posts see null and do
 * nothing. pause() and resume() detach and re-attach the phone listener and turn executor
 * callbacks into no-ops.
 */
package com.amap.location.offline4;

import com.amap.location.offline2.DeviceState;
import com.amap.location.offline2.DownloadConfig;
import com.amap.location.offline3.OfflineDatabase;
import com.amap.location.offline.task.OfflineTaskManager;
import com.amap.location.offline.util.NetworkUtils;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnHandleMessage;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.status.PhoneStatListener;
import com.amap.location.support.uptunnel.UpTunnel;
import com.amap.location.support.util.PeakTimesHelper;

import java.util.Arrays;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.json.JSONObject;

public class OfflineDownloader {
    private static final String TAG = "OfflineDownloader";

    private AmapHandler handler;
    private DownloadExecutor downloader;
    private DownloadConfig config;
    private DeviceState deviceState;
    /**
     * Elapsed-realtime when the looper became ready; phone status changes within 10000 ms of it
     * are ignored.
     */
    private long startTime;
    /**
     * Loaded once in the constructor and passed to getDelayRadomTime wherever a delay of 10000 ms
     * plus a random part is scheduled.
     */
    private int randomDelay;
    /**
     * May be null; handed to hitPeakTimes to decide whether a download check must be deferred.
     */
    private int[][] peakTimes;
    /**
     * Other threads take the read lock while checking and posting to handler, and stop() takes the
     * write lock to clear it, so a post never falls between that null check and the clearing.
     */
    private ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Monitor that start() waits on until the looper callback has assigned handler.
     */
    private Object readyLock = new Object();
    private boolean paused;

    public OfflineDownloader(DownloadConfig config, DeviceState deviceState) {
        this.config = config;
        this.deviceState = deviceState;
        this.peakTimes = PeakTimesHelper.getPeakTimesFromSp("offline_peaktime_key");
        this.randomDelay = PeakTimesHelper.getDelayRandomTimeFromSp("offline_randomtime_key");
        // Logs only when at least one peak setting is present.
        if (peakTimes != null || randomDelay != 0) {
            ALLog.i("OfflineDownloader", "offline peaktime:" + Arrays.deepToString(peakTimes) + ",random" + randomDelay);
        }
        downloader = new DownloadExecutor(this.config, this.deviceState, new DownloadExecutor.DownloadListener() {
            @Override
            public void onDownloadRequested() {
                // Routes through message 2, the peak-aware path; removing first makes repeated
                // requests collapse into one pending message.
                if (paused) return;
                lock.readLock().lock();
                try {
                    if (handler != null) {
                        handler.removeMessages(2);
                        handler.sendMessage(2);
                    }
                } finally {
                    lock.readLock().unlock();
                }
            }

            @Override
            public void onLimitRequested(long delay) {
                if (paused) return;
                ALLog.i("OfflineDownloader", "request by limit:" + delay);
                // Pushes pending messages 1 and 5 back by the requested delay.
                scheduleDelayedTasks(delay);
            }
        });
    }

    /**
     * Runs on the handler thread; each case catches Throwable so that one failing job is only
     * logged and does not escape handleMessage.
     */
    private final class MessageHandler implements OnHandleMessage {
        private AmapLooper looper;

        public MessageHandler(AmapLooper looper) {
            this.looper = looper;
        }

        @Override
        public void handleMessage(int what, int arg1, int arg2, Object obj) {
            switch (what) {
                case 0:
                    try {
                        if (isDownloadEnabled()) {
                            OfflineTaskManager.getInstance().runPendingTasks();
                        }
                    } catch (Throwable e) {
                        ALLog.e(TAG, e);
                    }
                    break;
                case 1:
                    try {
                        checkAndDownload();
                    } catch (Throwable e) {
                        ALLog.e(TAG, e);
                    }
                    break;
                case 5:
                    try {
                        // Frequencies are decayed only while NetworkUtils reports idle charging
                        // and downloads are enabled.
                        if (NetworkUtils.isIdleCharging() && isDownloadEnabled()) {
                            OfflineDatabase.getInstance().decayFrequencies();
                        }
                    } catch (Throwable e) {
                        ALLog.e(TAG, e);
                    }
                    break;
                case 2:
                    try {
                        checkPeakAndDownload();
                    } catch (Throwable ex) {
                        ALLog.e(TAG, ex);
                    }
                    break;
                case 3:
                    try {
                        if (isDownloadEnabled()) {
                            // When clearing is enabled on a cellular network, all data is cleared
                            // before the two prune passes.
                            if (deviceState.isClearEnabled() && NetworkUtils.isCellularType(deviceState.getNetworkType())) {
                                OfflineDatabase.getInstance().clearAll();
                            }
                            OfflineDatabase.getInstance().pruneOldRecords();
                            OfflineDatabase.getInstance().pruneExcessRecords();
                        }
                    } catch (Throwable ex) {
                        ALLog.e(TAG, ex);
                    }
                    break;
                case 4:
                    try {
                        // Last message handled after stop(): it detaches the phone listener and
                        // quits the looper, ending the thread.
                        AmapContext.getSignalManager().getPhoneStat().removeStatusListener(phoneStatListener);
                        if (looper != null) {
                            looper.quit();
                        }
                    } catch (Throwable e) {
                        ALLog.e(TAG, e);
                    }
                    break;
                case 6:
                    try {
                        // Registers on this handler's own looper so that onChange runs on this
                        // thread.
                        if (handler != null) {
                            AmapContext.getSignalManager().getPhoneStat().addStatusListener(phoneStatListener, handler.getLooper());
                        }
                    } catch (Throwable e) {
                        ALLog.e(TAG, e);
                    }
                    break;
                case 7:
                    try {
                        AmapContext.getSignalManager().getPhoneStat().removeStatusListener(phoneStatListener);
                    } catch (Throwable e) {
                        ALLog.e(TAG, e);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces any pending messages 1 and 5 with copies due after delay; with delay 0 they run
     * next on the thread.
     */
    private void scheduleDelayedTasks(long delay) {
        lock.readLock().lock();
        try {
            if (handler != null) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, delay);
                handler.removeMessages(5);
                handler.sendEmptyMessageDelayed(5, delay);
            }
        } finally {
            lock.readLock().unlock();
        }
    }

    private PhoneStatListener phoneStatListener = new PhoneStatListener() {
        @Override
        public long getAction() {
            return 4L;
        }

        @Override
        public void onChange(long type, JSONObject json) {
            // Ignores changes in the first 10000 ms because start() already queues message 1 for
            // about then. With startTime 5000, a change at 12000 gives 7000 and is ignored; one at
            // 16000 gives 11000 and triggers immediate checks.
            if (type == getAction() && AmapContext.getPlatformStatus().getElapsedRealtime() - startTime >= 10000) {
                scheduleDelayedTasks(0);
            }
        }
    };

    /**
     * True only for net 2 when Wi-Fi is preferred and the connection is not metered; it selects
     * mode 0 in checkAndDownload.
     */
    private boolean isNetworkAllowed(int net) {
        return deviceState.isWifiPreferred() && net == 2 && !NetworkUtils.isMetered();
    }

    /**
     * Net 2 needs only the traffic limit to pass; net 1 also needs the data limit and, on success,
     * increments an UpTunnel counter. Any other net value returns false.
     */
    private boolean isDownloadAllowed(int net) {
        boolean ret = false;
        if (net == 2) {
            ret = NetworkUtils.isTrafficAllowed(deviceState.getTrafficLimit());
        } else if (net == 1) {
            ret = NetworkUtils.isTrafficAllowed(deviceState.getTrafficLimit()) && NetworkUtils.isDataLimitOk(deviceState.getDataLimit());
            if (ret) {
                UpTunnel.addCount(100052);
            }
        }
        return ret;
    }

    /**
     * Handles message 1. It returns if a download is running or downloads are disabled. Inside a
     * peak window it re-posts itself 10000 ms plus the random part later. Otherwise it tries mode
     * 0 when isNetworkAllowed holds, falling back to mode 1.
     */
    private void checkAndDownload() {
        if (downloader.isDownloading()) {
            return;
        }

        if (!isDownloadEnabled()) {
            return;
        }

        int net = AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
        if (PeakTimesHelper.hitPeakTimes(AmapContext.getPlatformStatus().getCurrentTimeMillis(), peakTimes)) {
            this.handler.removeMessages(1);
            this.handler.sendEmptyMessageDelayed(1, 10000L + PeakTimesHelper.getDelayRadomTime(randomDelay));
            ALLog.i("OfflineDownloader", "Offline \u9996\u6b21\u4e0b\u8f7d\u547d\u4e2d\u9ad8\u5cf0\u65f6\u523b..");
        } else {
            if (isNetworkAllowed(net)) {
                downloader.startDownload((byte) 0, net);
            } else if (isDownloadAllowed(net)) {
                downloader.startDownload((byte) 1, net);
            }
        }
    }

    /**
     * Handles message 2. The peak check comes before the busy and enabled checks, so during a peak
     * window it keeps re-posting even while a download runs. Outside peaks only mode 1 is tried.
     */
    private void checkPeakAndDownload() {
        if (PeakTimesHelper.hitPeakTimes(AmapContext.getPlatformStatus().getCurrentTimeMillis(), peakTimes)) {
            this.handler.removeMessages(2);
            this.handler.sendEmptyMessageDelayed(2, 10000L + PeakTimesHelper.getDelayRadomTime(randomDelay));
            ALLog.i("OfflineDownloader", "Offline \u547d\u4e2d\u9ad8\u5cf0\u65f6\u523b..");
        } else {
            int net = AmapContext.getSignalManager().getTelephony().getNetworkCoarseType();
            if (downloader.isDownloading()) {
                return;
            }
            if (!isDownloadEnabled()) {
                return;
            }
            if (isDownloadAllowed(net)) {
                downloader.startDownload((byte) 1, net);
            }
        }
    }

    private boolean isDownloadEnabled() {
        // Each part is checked for null before use, so a missing config or device state just
        // disables downloads.
        return config != null && config.enabled && deviceState != null && deviceState.isReady();
    }

    /**
     * Blocks the caller until the handler exists, then returns while the thread queues the initial
     * schedule: messages 0 and 1 after 10000 ms plus the random part, 3 after 15000 ms and 5 after
     * 60000 ms.
     */
    public void start() {
        AmapContext.getHandlerThreadManager().createHandlerThread(TAG, 10, new OnLooperPrepared() {
            @Override
            public void onAmapLooperPrepared(AmapLooper looper) {
                handler = AmapContext.getHandlerThreadManager().createHandler(looper, new MessageHandler(looper));

                // Notifies only after handler is assigned, so the waiting loop in start() sees it
                // non-null.
                synchronized (readyLock) {
                    readyLock.notify();
                }

                startTime = AmapContext.getPlatformStatus().getElapsedRealtime();

                // The read lock keeps a concurrent stop() from clearing handler between the null
                // check and the posts.
                lock.readLock().lock();
                try {
                    if (handler != null) {
                        AmapContext.getSignalManager().getPhoneStat().addStatusListener(phoneStatListener, handler.getLooper());
                        handler.removeMessages(0);
                        handler.sendEmptyMessageDelayed(0, 10000L + PeakTimesHelper.getDelayRadomTime(randomDelay));
                        handler.removeMessages(5);
                        handler.sendEmptyMessageDelayed(5, 60000);
                        handler.removeMessages(1);
                        handler.sendEmptyMessageDelayed(1, 10000L + PeakTimesHelper.getDelayRadomTime(randomDelay));
                        handler.removeMessages(3);
                        handler.sendEmptyMessageDelayed(3, 15000);
                    }
                } finally {
                    lock.readLock().unlock();
                }
            }
        }).start();

        // Block until the handler thread has created its handler.
        synchronized (readyLock) {
            // The loop rechecks handler, which covers spurious wakeups and a notify that ran
            // before the wait began; interrupts are logged and waiting continues.
            while (handler == null) {
                try {
                    readyLock.wait();
                } catch (InterruptedException e) {
                    ALLog.d(e);
                }
            }
        }
    }

    /**
     * Detaches the handler under the write lock, then drops all pending work and posts message 4
     * so listener removal and looper quit happen on the thread itself.
     */
    public void stop() {
        AmapHandler localHandler;
        lock.writeLock().lock();
        try {
            localHandler = handler;
            handler = null;
        } finally {
            lock.writeLock().unlock();
        }
        if (localHandler != null) {
            localHandler.removeCallbacksAndMessages(null);
            localHandler.sendMessage(4);
        }
    }

    /**
     * No-op when already paused; message 7 removes the phone listener on the handler thread.
     */
    public void pause() {
        if (!paused) {
            AmapHandler localHandler = handler;
            if (localHandler != null) {
                localHandler.sendMessage(7);
            }
            paused = true;
        }
    }

    /**
     * Mirror of pause(): message 6 re-registers the listener, and clearing paused lets executor
     * callbacks schedule again.
     */
    public void resume() {
        if (paused) {
            AmapHandler localHandler = handler;
            if (localHandler != null) {
                localHandler.sendMessage(6);
            }
            paused = false;
        }
    }
}
