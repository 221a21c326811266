package com.amap.api.location;

import android.location.Address;
import android.location.Location;

import standin.DeviceLocation;

/**
 * Stand-in for AMap's location (see AMapLocationClient): a device fix and what Android's geocoder
 * said of it (POI name: the feature name; AOI name: the premises), with error code 0; or, with no
 * fix, error code NO_LOCATION. Texts it doesn't know are "".
 */
public class AMapLocation {

    /** The error code of a report without a location. */
    static final int NO_LOCATION = 1;

    private final int errorCode;
    private final double latitude;
    private final double longitude;
    private final String city;
    private final String poiName;
    private final String aoiName;
    private final String address;

    AMapLocation(Location fix, Address address) {
        errorCode = fix == null ? NO_LOCATION : 0;
        latitude = fix == null ? 0 : fix.getLatitude();
        longitude = fix == null ? 0 : fix.getLongitude();
        city = DeviceLocation.text(address == null ? null : address.getLocality());
        poiName = DeviceLocation.text(address == null ? null : address.getFeatureName());
        aoiName = DeviceLocation.text(address == null ? null : address.getPremises());
        this.address = DeviceLocation.firstLine(address);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getPoiName() {
        return poiName;
    }

    public String getAoiName() {
        return aoiName;
    }

    public String getAddress() {
        return address;
    }
}
