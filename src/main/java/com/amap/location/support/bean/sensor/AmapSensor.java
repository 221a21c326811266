/*
 * Plain holder of one sensor's static description, such as range, resolution, power and delay
 * limits; it does no checking of its own.
 */
package com.amap.location.support.bean.sensor;

/**
 * The description of one platform sensor.
 */
public class AmapSensor {
    public String name;
    public String vendor;
    public int type;
    public String stringType;
    public int version;
    public int id;
    public float maxRange;
    public float resolution;
    public float power;
    public int minDelay;
    public int maxDelay;
    public int fifoMaxEventCount;
    public int fifoReservedEventCount;
}
