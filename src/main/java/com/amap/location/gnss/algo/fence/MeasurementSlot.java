package com.amap.location.gnss.algo.fence;

/**
 * One game-rotation sample: the sensor's timestamp (ns) as its id and in seconds, the values as
 * the sensor gave them and their first four as the rotation quaternion.
 */
public class MeasurementSlot {
    public final long id;
    public final double timestamp;
    public final float[] values;
    public final float[] quaternion;

    public MeasurementSlot(long timestampNanos, float[] values) {
        this.id = timestampNanos;
        this.timestamp = timestampNanos / 1e9;
        this.values = values.clone();
        this.quaternion = new float[]{values[0], values[1], values[2], values[3]};
    }
}
