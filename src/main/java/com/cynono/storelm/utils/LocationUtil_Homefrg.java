package com.cynono.storelm.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.gclibrary.SpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页定位: where the device was last located, when the location clients have no fix.
 */
public class LocationUtil_Homefrg {
    private static final LocationUtil_Homefrg instance = new LocationUtil_Homefrg();

    public static LocationUtil_Homefrg getInstance() {
        return instance;
    }

    /**
     * Takes the newest last known fix of the enabled providers into SpUtils.lat/log, and its
     * address's first line into SpUtils.ADDRESS; returns the address's lines (none without a fix
     * or an address).
     */
    public ArrayList<String> getLocations(Context context) {
        ArrayList<String> lines = new ArrayList<>();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (fix == null || last.getTime() > fix.getTime())) {
                    fix = last;
                }
            }
        } catch (SecurityException e) {
            return lines;
        }
        if (fix == null) {
            return lines;
        }
        SpUtils.lat = fix.getLatitude();
        SpUtils.log = fix.getLongitude();
        try {
            List<Address> addresses = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (addresses != null && !addresses.isEmpty()) {
                for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                    lines.add(addresses.get(0).getAddressLine(i));
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            AllUtil.GetLog(2, "getLocations", "error=" + e);
        }
        if (!lines.isEmpty()) {
            SpUtils.ADDRESS = lines.get(0);
        }
        return lines;
    }
}
