package com.amap.location.networklocator.config;

import com.amap.location.offline2.DeviceState;

/**
 * Set by the host (SettingsHolder.setSource) to tune the locator's defaults, and how many of its
 * samples to take.
 */
public interface SettingsSource extends DeviceState {
    int getSampleRate();
}
