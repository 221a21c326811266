package com.amap.location.collection;

import org.json.JSONObject;

/**
 * Reads a collection config from the cloud's JSON: "enable" (follow the screen), "fps_enable" and
 * "track_enable". A key that is absent leaves its setting as it was.
 */
public class ConfigParser {
    public static void parse(JSONObject json, CollectionConfig config) {
        if (json == null || config == null) {
            return;
        }
        config.enabled = json.optBoolean("enable", config.enabled);
        config.getFpsConfig().enabled = json.optBoolean("fps_enable", config.getFpsConfig().enabled);
        config.getTrackConfig().enabled = json.optBoolean("track_enable", config.getTrackConfig().enabled);
    }
}
