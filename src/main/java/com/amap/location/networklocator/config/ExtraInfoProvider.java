package com.amap.location.networklocator.config;

import org.json.JSONObject;

/**
 * Set by the host (SettingsHolder.setProvider) to add its own information to location requests.
 */
public interface ExtraInfoProvider {
    String getExtraInfoText();

    void addExtraInfo(JSONObject extra);

    byte[] getCachedBytes();
}
