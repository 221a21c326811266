/*
 * Hears a sensor's trigger event with its type, timestamp and values.
 */
package com.amap.location.support.signal.sensor;

public interface AmapTriggerEventListener {
    void onTrigger(int sensorType, long timestamp, float[] values);
}
