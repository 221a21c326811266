/*
 * Hears sensor readings and accuracy changes, each tagged with its sensor type.
 */
package com.amap.location.support.signal.sensor;

public interface AmapSensorEventListener {
    void onAccuracyChanged(int sensorType, int accuracy);

    void onSensorChanged(int sensorType, int accuracy, long timestamp, float[] values);
}
