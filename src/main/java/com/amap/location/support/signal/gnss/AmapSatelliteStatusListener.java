/*
 * Hears the GNSS engine start and stop, its first fix, and each satellite update with the count of
 * available satellites and their average Cn0.
 */
package com.amap.location.support.signal.gnss;

import com.amap.location.support.bean.gnss.AmapSatellite;

import java.util.List;

public interface AmapSatelliteStatusListener {
    void onStarted();

    void onStopped();

    void onFirstFix(int timeToFirstFix);

    void onSatelliteChanged(int numberOfAvailableSatellite, float satelliteCn0Average, List<AmapSatellite> satellites);
}
