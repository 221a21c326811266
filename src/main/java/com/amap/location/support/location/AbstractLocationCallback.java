package com.amap.location.support.location;

import com.amap.location.support.bean.location.AmapLocation;

/**
 * What a locator reports to: its fixes, side fixes (e.g. soft RTK) and provider changes.
 */
public abstract class AbstractLocationCallback {
    public abstract void onLocationChanged(AmapLocation location);

    public abstract void onStatusChanged(String provider, int status);

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }

    public abstract void onSubLocationChanged(AmapLocation location);
}
