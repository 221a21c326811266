package com.amap.location.fusion.sensor;

import com.amap.location.support.signal.sensor.ISensorListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sensor side of the fused location: the callers' sensor listeners and the mode the main
 * request asks for (0 none, 2 with the main request's sensors).
 */
public class SensorController {
    private static final SensorController instance = new SensorController();

    private final List<ISensorListener> listeners = new CopyOnWriteArrayList<>();
    private volatile int mode;

    public static SensorController getInstance() {
        return instance;
    }

    public void init() {
        mode = 0;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void addListener(ISensorListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
