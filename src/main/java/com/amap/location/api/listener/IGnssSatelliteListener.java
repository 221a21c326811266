package com.amap.location.api.listener;

import com.amap.location.support.bean.gnss.AmapSatellite;

import java.util.ArrayList;

/**
 * Hears the satellites the fused location sees: the time to first fix, the mean signal strength
 * and the satellites themselves.
 */
public interface IGnssSatelliteListener {
    void onSatelliteChanged(int ttff, float snrAverage, ArrayList<AmapSatellite> satellites);
}
