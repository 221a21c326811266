package com.baidu.location;

import android.location.Address;
import android.location.Location;

import java.util.Collections;
import java.util.List;

import standin.DeviceLocation;

/**
 * Stand-in for Baidu's location (see LocationClient): a device fix and what Android's geocoder
 * said of it. Texts it doesn't know are ""; the POI list, when asked for, holds the address's
 * feature name, and is null when there is none; the description is "在<feature name>附近". The
 * location type is 61 (a GPS fix) or 161 (a network fix); the direction is the fix's bearing.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String street;
    private final String city;
    private final List<Poi> poiList;
    private final String province;
    private final String district;
    private final String describe;
    private final float direction;
    private final int locType;

    BDLocation(Location fix, Address address, boolean withPois) {
        latitude = fix.getLatitude();
        longitude = fix.getLongitude();
        addrStr = DeviceLocation.firstLine(address);
        street = DeviceLocation.text(address == null ? null : address.getThoroughfare());
        city = DeviceLocation.text(address == null ? null : address.getLocality());
        String feature = address == null ? null : address.getFeatureName();
        poiList = withPois && feature != null ? Collections.singletonList(new Poi(feature)) : null;
        province = DeviceLocation.text(address == null ? null : address.getAdminArea());
        district = DeviceLocation.text(address == null ? null : address.getSubLocality());
        describe = feature == null ? "" : "在" + feature + "附近";
        direction = fix.getBearing();
        locType = "gps".equals(fix.getProvider()) ? 61 : 161;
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

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getLocationDescribe() {
        return describe;
    }

    public float getDirection() {
        return direction;
    }

    public int getLocType() {
        return locType;
    }
}
