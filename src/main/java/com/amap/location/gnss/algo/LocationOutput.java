package com.amap.location.gnss.algo;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * Where an algorithm's output goes. deliver hands on an event (for the state algorithms: 0
 * nothing, 1 lost, 2 fixed, 3 in a fence without a result, 4 no location) and deliverLocation a
 * computed fix; a subclass overrides the hook it listens to (onEvent, onLocationOutput).
 */
public abstract class LocationOutput {
    public void deliver(int event, AmapLocation location) {
        onEvent(event, location);
    }

    public void deliverLocation(int type, AmapLocation location) {
        onLocationOutput(type, location);
    }

    public void onEvent(int event, AmapLocation location) {
    }

    public void onLocationOutput(int type, AmapLocation location) {
    }
}
