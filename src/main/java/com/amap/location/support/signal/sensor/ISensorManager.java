/*
 * Declares the device's sensor source. Event listeners register for each sensor type with a
 * sampling period and a maximum report latency, both in microseconds, and an AmapHandler. Trigger
 * listeners go through requestTriggerSensor and cancelTriggerSensor.
 */
package com.amap.location.support.signal.sensor;

import com.amap.location.support.bean.sensor.AmapSensor;
import com.amap.location.support.handler.AmapHandler;

public interface ISensorManager {
    boolean cancelTriggerSensor(AmapTriggerEventListener listener, int type);
    AmapSensor getDefaultSensor(int type);
    float getOrientationFromAccAndMag(float[] accValues, float[] magValues);
    boolean isPressureWithHighQuality();
    boolean registerListener(AmapSensorEventListener listener, int type, int samplingPeriodUs, int maxReportLatencyUs, AmapHandler handler);
    boolean requestTriggerSensor(AmapTriggerEventListener listener, int type);
    /**
     * The first overload takes only the listener; the second also names a sensor type.
     */
    void unregisterListener(AmapSensorEventListener listener);
    void unregisterListener(AmapSensorEventListener listener, int type);
}
