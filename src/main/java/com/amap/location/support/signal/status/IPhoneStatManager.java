/*
 * Declares the phone-state source. PhoneStatListener listeners are added with an AmapLooper and
 * removed again. The other methods are direct reads of permissions, process importance, network,
 * airplane-mode, location and screen state.
 */
package com.amap.location.support.signal.status;

import com.amap.location.support.handler.AmapLooper;

public interface IPhoneStatManager {
    boolean addStatusListener(PhoneStatListener listener, AmapLooper looper);
    boolean removeStatusListener(PhoneStatListener listener);
    int getProcessImportance();
    int getProcessImportance(String pkgName);
    boolean hasCoarseLocationPermission();
    boolean hasFineLocationPermission();
    boolean hasLocationPermission();
    boolean hasReadPhoneStatePermission();
    boolean hasStoragePermission();
    boolean isActiveNetworkMetered();
    boolean isAirplaneModeOn();
    boolean isLocationDim();
    boolean isLocationOn();
    boolean isScreenOn();
}
