/*
 * Replacement of the app's base library com.gclibrary, written for this project from the app's call
 * sites (src/main/java/com/cynono/storelm).
 */
package com.gclibrary.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/** The location permission: checked, asked for when missing, and its answer read. */
public class PermisssionUtils {

    private static final int REQUEST_LOCATION = 0x4C0C;
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /** True when granted; otherwise asks the user (the answer comes to onRequestPermissionsResult). */
    public static boolean checkLocationPermission(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, LOCATION[0]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, LOCATION, REQUEST_LOCATION);
        return false;
    }

    /** As checkLocationPermission, for a fragment: the host activity gets the answer. */
    public static boolean hasLocationPermission(Fragment fragment) {
        return checkLocationPermission(fragment.getActivity());
    }

    /** True when this is the answer to the location request and it was granted. */
    public static boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        return requestCode == REQUEST_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    }
}
