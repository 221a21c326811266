/*
 * Side fixes skip the priority check and go straight to onSubLocationReport. Status changes are
 * dropped, and provider changes keep the base class's empty handlers.
 */
package com.amap.location.support.location;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * Hands a source's fixes to a priority filter under the source's priority (higher wins).
 */
public class LocationFilterCallback extends AbstractLocationCallback {
    private final int priority;
    private final AbstractPriorityLocationFilter filter;

    public LocationFilterCallback(int priority, AbstractPriorityLocationFilter filter) {
        this.priority = priority;
        this.filter = filter;
    }

    @Override
    public void onLocationChanged(AmapLocation location) {
        // Dropped inside onLocation when a higher-priority source reported within the filter's
        // timeout.
        filter.onLocation(priority, location);
    }

    @Override
    public void onStatusChanged(String provider, int status) {
    }

    @Override
    public void onSubLocationChanged(AmapLocation location) {
        filter.onSubLocationReport(location);
    }
}
