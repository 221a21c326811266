/*
 * Collects short bursts of game rotation vector readings on a dedicated handler thread, for
 * callers that drain them as a list. prepare creates the thread only when
 * GnssAlgoConfig.modelLoadType is 1 and the sensor exists; start and stop do nothing until that
 * thread's looper callback sets ready. Each start registers the listener if needed, clears old
 * samples, and moves a stop deadline to 2 s ahead, so repeated starts keep one burst alive.
 * Samples are capped at 100 and share a read-write lock with drainSamples. release drops pending
 * tasks, unregisters the listener and quits the thread.
 */
package com.amap.location.gnss.algo.fence;

import com.amap.location.gnss.algo.GnssAlgoConfig;
import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.handler.AmapHandlerThread;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.handler.OnLooperPrepared;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.uptunnel.UpTunnel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class GameRotationSampler {
    private ReentrantReadWriteLock samplesLock;
    private final int maxSamples = 100;
    private AmapHandler handler;
    /**
     * Requested period in microseconds, 200 ms, so one 2 s burst asks for about 10 readings.
     */
    private int samplingPeriodUs = 200_000;
    private AmapHandlerThread handlerThread;
    private boolean ready = false;
    private boolean sampling = false;

    private AmapSensorEventListener sensorListener;
    private Runnable stopTask;
    private List<MeasurementSlot> samples = new ArrayList<>();

    public GameRotationSampler() {
        this.samplesLock = new ReentrantReadWriteLock();

        this.sensorListener = new AmapSensorEventListener() {
            @Override
            public void onSensorChanged(int sensorType, int accuracy, long timestamp, float[] values) {
                // 15: game rotation vector sensor
                if (sensorType != 15 || values.length < 4) {
                    return;
                }
                // Once the list holds 100 readings, new ones are dropped until drainSamples or a
                // fresh start clears it.
                samplesLock.readLock().lock();
                try {
                    MeasurementSlot measurementSlot = new MeasurementSlot(timestamp, values);
                    if (samples.size() < maxSamples) {
                        samples.add(measurementSlot);
                    }
                } finally {
                    samplesLock.readLock().unlock();
                }
            }

            @Override
            public void onAccuracyChanged(int sensorType, int accuracy) {
                return;
            }
        };

        this.stopTask = new Runnable() {
            @Override
            public void run() {
                stopSampling();
            }
        };
    }

    public void prepare() {
        if (GnssAlgoConfig.modelLoadType != 1) {
            return;
        }

        if (AmapContext.getSignalManager().getSensor().getDefaultSensor(15) == null) {
            UpTunnel.reportBlockData(100225, "no grv".getBytes());
            return;
        }

        ALLog.i("gnssalgo", "模型加载类型:" + GnssAlgoConfig.modelLoadType);
        // Repeated prepare calls reuse the existing thread. handler and ready are set later in the
        // looper callback on that thread, not here.
        if (handlerThread == null || handler == null) {
            handlerThread = AmapContext.getHandlerThreadManager().createHandlerThread(
                    "GameRotationVectorSensor", 10, new OnLooperPrepared() {
                @Override
                public void onAmapLooperPrepared(AmapLooper amapLooper) {
                    handler = AmapContext.getHandlerThreadManager().createHandler(amapLooper, null);
                    ready = true;
                }
            });
            handlerThread.start();
        }
    }

    public void startSampling() {
        if (!ready) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Registration and clearing happen only on the first start of a burst; later
                // starts only move the stop deadline.
                if (!sampling) {
                    AmapContext.getSignalManager().getSensor().registerListener(
                            sensorListener, 15, samplingPeriodUs, 0, handler);
                    samplesLock.writeLock().lock();
                    try {
                        samples.clear();
                    } finally {
                        samplesLock.writeLock().unlock();
                    }
                    ALLog.i("gnssalgo", "GameRotationVector start");
                }
                // Removing the pending stop before posting a new one keeps a single deadline, 2000
                // ms after the latest start.
                handler.removeCallbacks(stopTask);
                handler.postDelayed(stopTask, 2000);
                sampling = true;
            }
        });
    }

    public void stopSampling() {
        if (!ready) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (sampling) {
                    AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener);
                    ALLog.i("gnssalgo", "GameRotationVector stop");
                }
                sampling = false;
            }
        });
    }

    /**
     * Returns the buffered readings and empties the buffer, so each reading is handed out at most
     * once. The list is empty when the thread is not ready.
     */
    public List<MeasurementSlot> drainSamples() {
        List<MeasurementSlot> drained = new ArrayList<>();
        if (!ready) {
            return drained;
        }
        samplesLock.writeLock().lock();
        try {
            drained.addAll(samples);
            samples.clear();
        } finally {
            samplesLock.writeLock().unlock();
        }
        return drained;
    }

    public void release() {
        try {
            if (handlerThread != null) {
                if (handler != null) {
                    // Pending start and stop tasks are dropped before the listener is
                    // unregistered, so none of them can run after release.
                    handler.removeCallbacksAndMessages(null);
                    AmapContext.getSignalManager().getSensor().unregisterListener(sensorListener);
                    sampling = false;
                    handlerThread.quitThread();
                }
            }
        } catch (Exception e) {
            ALLog.e("gnssalgo", e);
        }
    }
}
