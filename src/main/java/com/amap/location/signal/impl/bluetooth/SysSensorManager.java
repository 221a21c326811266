/*
 * Bridges the Android sensor service to the ISensorManager interface, where callers name sensors
 * by integer type and supply their own listener objects. Each caller listener gets one platform
 * wrapper, a SensorListener or a TriggerListener, kept in a map. Later register, cancel and
 * unregister calls with the same caller listener therefore reach the same platform listener.
 * findSensor turns a type into a Sensor for every call, and the wrappers pass events back with the
 * sensor's type number instead of the Sensor object. Platform failures are logged and returned as
 * false or null rather than thrown.
 */
package com.amap.location.signal.impl.bluetooth;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.hardware.TriggerEvent;
import android.hardware.TriggerEventListener;
import android.os.Build;
import android.os.Handler;

import com.amap.location.signal.impl.manu.PressureQuality;
import com.amap.location.signal.impl.scan.DeviceInfo;
import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.signal.sensor.AmapSensorEventListener;
import com.amap.location.support.signal.sensor.AmapTriggerEventListener;
import com.amap.location.support.signal.sensor.ISensorManager;
import com.amap.location.support.util.ManuUtil;
import com.amap.location.support.util.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SysSensorManager implements ISensorManager {
    /**
     * Maps each caller listener to its platform wrapper; entries are added on first use and never
     * removed, so after an unregister a later register reuses the same wrapper.
     */
    private Map<AmapSensorEventListener, SensorListener> sensorListeners = new HashMap<>();
    /**
     * Same lookup for trigger listeners, filled by requestTriggerSensor and read by
     * cancelTriggerSensor.
     */
    private Map<AmapTriggerEventListener, TriggerListener> triggerListeners = new HashMap<>();

    /**
     * Resolves a type number to a Sensor; the result can be null when the device has no sensor of
     * that type, and callers pass it straight to the platform.
     */
    private Sensor findSensor(int type) {
        // Type 7 (temperature): prefer a sensor whose string type mentions "TEMP"
        if (type == 7) {
            // Walks every sensor the system lists and returns the first whose string type contains
            // the text, so a vendor-specific sensor can win over the default one.
            for (Sensor sensor : DeviceInfo.getSensorManager().getSensorList(-1)) {
                String sensorType = sensor.getStringType();
                // Upper-casing lets lower- or mixed-case type strings match as well.
                if (!TextUtils.isEmpty(sensorType) && sensorType.toUpperCase().indexOf("TEMP") >= 0) {
                    return sensor;
                }
            }
        }
        // Reached for all other types, and for type 7 when no listed sensor matched.
        return DeviceInfo.getSensorManager().getDefaultSensor(type);
    }

    /**
     * Returns the existing wrapper for a listener or creates and stores one; this reuse is what
     * lets unregisterListener find the exact object the platform registered.
     */
    private SensorListener getSensorListener(AmapSensorEventListener listener) {
        if (this.sensorListeners.containsKey(listener)) {
            return this.sensorListeners.get(listener);
        }
        SensorListener sensorListener = new SensorListener(listener);
        this.sensorListeners.put(listener, sensorListener);
        return sensorListener;
    }

    private TriggerListener getTriggerListener(AmapTriggerEventListener listener) {
        if (this.triggerListeners.containsKey(listener)) {
            return this.triggerListeners.get(listener);
        }
        TriggerListener triggerListener = new TriggerListener(listener);
        this.triggerListeners.put(listener, triggerListener);
        return triggerListener;
    }

    /**
     * Copies the descriptive fields of a platform Sensor into a plain AmapSensor so callers never
     * hold the Android type.
     */
    private AmapSensor toAmapSensor(Sensor sensor) {
        AmapSensor amapSensor = new AmapSensor();
        amapSensor.name = sensor.getName();
        amapSensor.vendor = sensor.getVendor();
        amapSensor.type = sensor.getType();
        amapSensor.stringType = sensor.getStringType();
        amapSensor.fifoMaxEventCount = sensor.getFifoMaxEventCount();
        amapSensor.fifoReservedEventCount = sensor.getFifoReservedEventCount();
        // Sensor.getId exists only from API 24, so on older systems id keeps AmapSensor's default.
        if (Build.VERSION.SDK_INT >= 24) {
            amapSensor.id = sensor.getId();
        }
        amapSensor.maxDelay = sensor.getMaxDelay();
        amapSensor.minDelay = sensor.getMinDelay();
        amapSensor.power = sensor.getPower();
        amapSensor.version = sensor.getVersion();
        amapSensor.maxRange = sensor.getMaximumRange();
        amapSensor.resolution = sensor.getResolution();
        return amapSensor;
    }

    @Override // com.amap.location.support.signal.sensor.ISensorManager
    public boolean cancelTriggerSensor(AmapTriggerEventListener listener, int type) {
        // A listener never passed to requestTriggerSensor has no wrapper, so the call returns
        // false without touching the platform; the map entry stays after a cancel.
        if (this.triggerListeners.containsKey(listener)) {
            try {
                return DeviceInfo.getSensorManager().cancelTriggerSensor(this.triggerListeners.get(listener), findSensor(type));
            } catch (Exception e) {
                ALLog.e("syssenorprd", e);
            }
        }
        return false;
    }

    @Override // com.amap.location.support.signal.sensor.ISensorManager
    public AmapSensor getDefaultSensor(int type) {
        // Catches Throwable so any platform error becomes a null result, the same as a missing
        // sensor.
        try {
            Sensor sensor = findSensor(type);
            if (sensor != null) {
                return toAmapSensor(sensor);
            }
        } catch (Throwable th) {
            ALLog.e("syssenorprd", th);
        }
        return null;
    }

    @Override // com.amap.location.support.signal.sensor.ISensorManager
    public float getOrientationFromAccAndMag(float[] accValues, float[] magValues) {
        float[] orientation = {0.0f, 0.0f, 0.0f};
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrix(rotationMatrix, null, accValues, magValues);
        SensorManager.getOrientation(rotationMatrix, orientation);
        // orientation[0] is the azimuth in radians, from -π to π; for example 1.5708 becomes 90.0
        // degrees.
        return (float) Math.toDegrees(orientation[0]);
    }

    @Override // com.amap.location.support.signal.sensor.ISensorManager
    public boolean isPressureWithHighQuality() {
        // True only when both the device-maker check and PressureQuality agree.
        return ManuUtil.isHuawei() && PressureQuality.isHighQuality();
    }

    @Override // com.amap.location.support.signal.sensor.ISensorManager
    public boolean registerListener(AmapSensorEventListener listener, int type, int samplingPeriodUs, int maxReportLatencyUs, AmapHandler handler) {
        // Events must be delivered through a real Android Handler; without one the call returns
        // false before any wrapper is created.
        if (handler == null || !(handler.getAndroidHandlerObject() instanceof Handler)) {
            return false;
        }
        try {
            // The wrapper is stored even when the platform refuses the registration;
            // maxReportLatencyUs lets the platform batch events before delivery.
            return DeviceInfo.getSensorManager().registerListener(getSensorListener(listener), findSensor(type), samplingPeriodUs, maxReportLatencyUs, (Handler) handler.getAndroidHandlerObject());
        } catch (Exception e) {
            ALLog.e("syssenorprd", e);
            return false;
        }
    }

    @Override // com.amap.location.support.signal.sensor.ISensorManager
    public boolean requestTriggerSensor(AmapTriggerEventListener listener, int type) {
        try {
            return DeviceInfo.getSensorManager().requestTriggerSensor(getTriggerListener(listener), findSensor(type));
        } catch (Exception e) {
            ALLog.e("syssenorprd", e);
            return false;
        }
    }

    @Override // com.amap.location.support.signal.sensor.ISensorManager
    public void unregisterListener(AmapSensorEventListener listener) {
        // Detaches the wrapper from all sensors it was registered on; listeners never registered
        // are ignored silently.
        if (this.sensorListeners.containsKey(listener)) {
            try {
                DeviceInfo.getSensorManager().unregisterListener(this.sensorListeners.get(listener));
            } catch (Exception e) {
                ALLog.e("syssenorprd", e);
            }
        }
    }

    @Override // com.amap.location.support.signal.sensor.ISensorManager
    public void unregisterListener(AmapSensorEventListener listener, int type) {
        // Detaches the wrapper from the resolved sensor only, leaving its other registrations in
        // place.
        if (this.sensorListeners.containsKey(listener)) {
            try {
                DeviceInfo.getSensorManager().unregisterListener(this.sensorListeners.get(listener), findSensor(type));
            } catch (Exception e) {
                ALLog.e("syssenorprd", e);
            }
        }
    }

    /**
     * Converts platform sensor callbacks into the caller's interface, passing the sensor type
     * number instead of the Sensor object.
     */
    public class SensorListener implements SensorEventListener {
        private AmapSensorEventListener listener;

        public SensorListener(AmapSensorEventListener listener) {
            this.listener = listener;
        }

        @Override // android.hardware.SensorEventListener
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            AmapSensorEventListener target = this.listener;
            // Skips the callback when either the target or the sensor is null rather than failing
            // inside the platform thread.
            if (target != null && sensor != null) {
                target.onAccuracyChanged(sensor.getType(), accuracy);
            }
        }

        @Override // android.hardware.SensorEventListener
        public void onSensorChanged(SensorEvent event) {
            AmapSensorEventListener target = this.listener;
            if (target != null && event != null && event.sensor != null) {
                target.onSensorChanged(event.sensor.getType(), event.accuracy, event.timestamp, event.values);
            }
        }
    }

    /**
     * Adapts one-shot trigger events; the platform disarms a trigger sensor after it fires, so the
     * caller must call requestTriggerSensor again to get another event.
     */
    public class TriggerListener extends TriggerEventListener {
        private AmapTriggerEventListener listener;

        public TriggerListener(AmapTriggerEventListener listener) {
            this.listener = listener;
        }

        @Override // android.hardware.TriggerEventListener
        public void onTrigger(TriggerEvent event) {
            AmapTriggerEventListener target = this.listener;
            // Events without a sensor are dropped, because the sensor type is the only way the
            // caller learns which sensor fired.
            if (target != null && event != null && event.sensor != null) {
                target.onTrigger(event.sensor.getType(), event.timestamp, event.values);
            }
        }
    }
}
