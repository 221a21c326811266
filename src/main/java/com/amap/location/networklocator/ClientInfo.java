package com.amap.location.networklocator;

import com.amap.location.offline2.DownloadConfig;
import com.amap.location.protocol.RequestInfo;

/**
 * What the network locator is told about its client: the app, SDK and device it names in each
 * request (license, map key, product and versions), the host gateway's request fields
 * (networkConfig), the offline engine's config (requestConfig), the strategy that times and
 * gates requests, and the cloud's options. encryptFlag seals each request through the gateway's
 * RequestInfo.
 */
public class ClientInfo {
    public String appKey;
    public String appVersion;
    public String sdkVersion;
    public String packageName;
    public String deviceId;
    public String deviceModel;
    public boolean debugFlag;
    public boolean encryptFlag;
    public String license;
    public String mapKey;
    public String product;
    public String productVersion;
    public String collVersion;
    public RequestConfig networkConfig;
    public DownloadConfig requestConfig;
    public LocatorStrategy strategy;
    public boolean standalone;
    public boolean fromFusion;
    public Options cloudParams = new Options();

    /**
     * The cloud's options: several answers per request, and the address with every answer.
     */
    public static class Options {
        public boolean multi;
        public boolean reverseGeo;
    }

    /**
     * The host gateway's fields for each request.
     */
    public static class RequestConfig {
        public RequestInfo requestInfo;
    }
}
