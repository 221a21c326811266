package com.amap.location.support.signal.sensor;

/**
 * A caller's listener for the sensors that the fused location uses.
 */
public interface ISensorListener extends AmapSensorEventListener {
}
