package com.amap.location.fusion.iod;

import com.amap.location.support.cloud.AmapCloudManager;

import org.json.JSONObject;

/**
 * The fused location's settings: the cloud settings under "fusion" (the network locator's
 * request options and fields), an empty object until the cloud sends them.
 */
public class FusionConfig {
    public static JSONObject getConfig() {
        return AmapCloudManager.getInstance().getCloud("fusion", new JSONObject());
    }
}
