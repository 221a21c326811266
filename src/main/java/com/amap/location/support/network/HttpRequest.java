package com.amap.location.support.network;

import android.util.Base64;

import com.amap.location.device.AppContextHolder;
import com.amap.location.device.AppInfoCache;

import java.util.HashMap;
import java.util.Map;

/**
 * One HTTP request: sent as a POST with its body, or as a GET when it has none. timeout is in ms;
 * 0 leaves the network's default.
 */
public class HttpRequest {
    public String url;
    public Map<String, String> headers = new HashMap<>();
    public byte[] body;
    public int timeout;

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * The headers that tell the servers which product sends: its type and its info, each
     * Base64-encoded.
     */
    public void addProductHeader() {
        addHeader("aps_c_src", Base64.encodeToString(getHeaderProductType().getBytes(), Base64.NO_WRAP));
        addHeader("aps_c_key", Base64.encodeToString(getHeaderProductInfo().getBytes(), Base64.NO_WRAP));
    }

    /**
     * The sending product: the host app's package.
     */
    public static String getHeaderProductType() {
        return AppContextHolder.getContext().getPackageName();
    }

    /**
     * The sending product and its version, e.g. "com.example.app,1.2.0".
     */
    public static String getHeaderProductInfo() {
        return getHeaderProductType() + "," + AppInfoCache.loadAppInfo()[0];
    }
}
