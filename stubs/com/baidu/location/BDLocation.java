package com.baidu.location;

import android.location.Address;
import android.location.Location;

import java.util.Collections;
import java.util.List;

import standin.DeviceLocation;

/**
 * Stand-in for Baidu's location (see LocationClient): a device fix and what Android's geocoder
 * said of it. Texts it doesn't know are ""; the POI list, when asked for, holds the address's
 * feature name, and is null when there is none.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String street;
    private final String city;
    private final List<Poi> poiList;

    BDLocation(Location fix, Address address, boolean withPois) {
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        addrStr = DeviceLocation.firstLine(address);
        street = DeviceLocation.text(address == null ? null : address.getThoroughfare());
        city = DeviceLocation.text(address == null ? null : address.getLocality());
        String feature = address == null ? null : address.getFeatureName();
        poiList = withPois && feature != null ? Collections.singletonList(new Poi(feature)) : null;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
