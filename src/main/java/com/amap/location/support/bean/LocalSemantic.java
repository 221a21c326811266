package com.amap.location.support.bean;

/**
 * What the app knows of the place the device is in: where the knowledge comes from (source) and
 * the scenes it matches.
 */
public class LocalSemantic {
    public int source;
    public String scene;
}
