/*
 * Builds the configuration objects handed to the offline download module and the network locator.
 * createConfig fills a DownloadConfig with identity values from HeaderConfig, and applyCloudConfig
 * copies optional JSON flags into ClientInfo.Options, RegionConfig and an SdkLocationStrategy.
 * createNetworkConfig wraps a RequestInfo built by buildRequestInfo. That method lifts values
 * nested under "aosextra" to top-level keys, snapshots the request fields into a map, and returns
 * an anonymous RequestInfo whose getters read that map and whose encrypt methods delegate to
 * AosEncrypt.
 */
package com.amap.location.fusion.strategy;

import com.amap.location.networklocator.ClientInfo;
import com.amap.location.offline2.DownloadConfig;
import com.amap.location.protocol.RequestInfo;
import com.amap.location.protocol.region.RegionConfig;
import com.amap.location.support.constants.AmapConstants;
import com.amap.location.support.header.AosEncrypt;
import com.amap.location.support.header.HeaderConfig;
import com.amap.location.support.log.ALLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Description : 定位请求参数构造工厂
 */
public class RequestParamsFactory {
    /**
     * 创建离线配置
     */
    public static DownloadConfig createConfig() {
        DownloadConfig config = new DownloadConfig();
        // Each identity value is read from HeaderConfig at call time, so a config built before the
        // header is filled carries whatever was set then.
        config.adiu = HeaderConfig.getAdiu();
        config.diu = HeaderConfig.getDiu();
        config.imsi = HeaderConfig.getImsi();
        config.tid = HeaderConfig.getTid();
        config.productId = HeaderConfig.getProductId();
        config.productVersion = HeaderConfig.getProductVersion();
        config.license = HeaderConfig.getLicense();
        // Registers the two offline provider classes by fully qualified name.
        config.providerNames = new String[]{"com.amap.location.offline.flp.LocationProvider",
                "com.amap.location.offline.nlp.LocationProvider"};
        config.enabled = true;
        // The anonymous listener adds no behaviour of its own.
        config.listener = new DownloadConfig.Listener() {
        };
        return config;
    }

    /**
     * 创建联网请求配置
     */
    public static ClientInfo.RequestConfig createNetworkConfig(JSONObject config) {
        ClientInfo.RequestConfig clientInfoConfig = new ClientInfo.RequestConfig();
        // All request fields are resolved here, once; later changes to the JSON are not seen by
        // the returned RequestInfo.
        clientInfoConfig.requestInfo = RequestParamsFactory.buildRequestInfo(config);
        return clientInfoConfig;
    }

    /**
     * 解析配置参数
     */
    public static void applyCloudConfig(JSONObject config, ClientInfo.Options clientInfoConfig, SdkLocationStrategy strategy) {
        // A single try covers every key, so an exception on one key skips the keys after it, while
        // those already applied stay applied.
        try {
            // Only the exact string "1" enables the option; any other value, such as "true",
            // disables it.
            if (hasKey(config, "multi"))
                clientInfoConfig.multi = "1".equals(config.getString("multi"));

            if (hasKey(config, "reversegeo"))
                clientInfoConfig.reverseGeo = "1".equals(config.getString("reversegeo"));

            // This only ever sets the global flag to true; a value of 0 leaves a previous true in
            // place.
            if (hasKey(config, "isoverseas") && config.optInt("isoverseas", 0) == 1)
                RegionConfig.isOverseas = true;

            if (hasKey(config, "cacheEnable"))
                strategy.setCacheEnabled(config.getBoolean("cacheEnable"));

            if (hasKey(config, "wifiScanEnabledOnColdBootFirstRequest"))
                strategy.setWifiScanOnColdBoot(config.getBoolean("wifiScanEnabledOnColdBootFirstRequest"));

            if (hasKey(config, "wifiScanEnable"))
                strategy.setWifiScanEnabled(config.getBoolean("wifiScanEnable"));
        } catch (Exception e) {
            ALLog.d(e);
        }
    }

    private static boolean hasKey(JSONObject config, String key) {
        // A null config or a missing key is treated the same way, so callers can pass null.
        return config != null && config.has(key);
    }

    private static RequestInfo buildRequestInfo(JSONObject extras) {
        // Both maps are captured by the returned anonymous RequestInfo and back its getters.
        final Map<String, String> fields = new HashMap<>(100);
        final Map<String, String> extra = new HashMap<>(100);

        String adiu ,  autodiv;
        // Defaults used when extras is null or lacks the key.
        String stepId = "Unknown";
        String tid = "";

        // If anything throws, the fields map keeps only the entries put so far, and the getters
        // then return null for the rest.
        try {
            String session, spm, cifa;
            String appKey = "";
            // Each short name is prefixed with "di" to form the keys dip, div, dibv, die, did,
            // dic, diu, diu2 and diu3.
            String[] dishknames = new String[]{"p", "v", "bv", "e", "d", "c", "u", "u2", "u3"};
            String[] aosextraknames = new String[]{"channel", "cifa", "from"};

            // A session in extras takes precedence over the one from SessionInfo.
            session = hasKey(extras, "session") ? extras.getString("session") : SessionInfo.getSession();

            spm = SessionInfo.getSpm();
            if (hasKey(extras, "stepid"))
                stepId = extras.getString("stepid");
            if (hasKey(extras, "tid"))
                tid = extras.getString("tid");
            // The keys found are moved out of "aosextra" into extras, so the caller's JSON objects
            // are modified.
            if (hasKey(extras, "aosextra")) {
                JSONObject extraInfo = extras.getJSONObject("aosextra");
                //解析并填充aosextra里di头的k-v
                for (String name : dishknames)
                    if (hasKey(extraInfo, "di" + name)) {
                        extras.put("di" + name, extraInfo.get("di" + name));
                        extraInfo.remove("di" + name);
                    }

                //解析并填充aosextra里channel,cifa和from的k-v
                for (String name : aosextraknames)
                    if (hasKey(extraInfo, name)) {
                        extras.put(name, extraInfo.get(name));
                        extraInfo.remove(name);
                    }

                //解析aosextra里其余的k-v
                Iterator<String> iter = extraInfo.keys();
                while (iter != null && iter.hasNext()) {
                    String key = iter.next();
                    extra.put(key, extraInfo.getString(key));
                }

                // A tid inside "aosextra" overrides the top-level one.
                if (extraInfo.has("tid"))
                    tid = extraInfo.optString("tid");
                // appKey stays empty unless "aosextra" is present.
                appKey = extraInfo.optString("appkey");
            }

            // optString yields an empty string for missing keys, so these fields are never null on
            // the normal path; with a null extras this first read throws and fields stays
            // incomplete.
            String dip = extras.optString("dip");
            String div = extras.optString("div");
            String die = extras.optString("die");
            String did = extras.optString("did");
            String dic = extras.optString("dic");
            String diu = extras.optString("diu");
            String diu2 = extras.optString("diu2");
            String diu3 = extras.optString("diu3");
            String channel = extras.optString("channel");
            cifa = extras.optString("cifa");
            String from = extras.optString("from");
            String dibv = extras.has("dibv") ? extras.optString("dibv") : "";

            // Both values are written to global constants and outlive this request.
            if (extras.has("loc_scene")) {
                AmapConstants.AMAP_LOC_SCENE = extras.optString("loc_scene", "0");
            }
            if (extras.has("drive_mode")) {
                AmapConstants.AMAP_DRIVE_MODE = extras.optString("drive_mode", "-1");
            }
            adiu = extras.optString("adiu");
            autodiv = extras.optString("autodiv");

            fields.put("session", session);
            fields.put("spm", spm);
            fields.put("dip", dip);
            fields.put("div", div);
            fields.put("dibv", dibv);
            fields.put("die", die);
            fields.put("did", did);
            fields.put("dic", dic);
            fields.put("diu", diu);
            fields.put("diu2", diu2);
            fields.put("diu3", diu3);
            fields.put("channel", channel);
            fields.put("cifa", cifa);
            fields.put("from", from);
            fields.put("tid", tid);
            fields.put("stepid", stepId);
            fields.put("appkey", appKey);
            // Read back from the global, so when extras has no loc_scene the value from an earlier
            // call or the default is sent.
            fields.put("loc_scene", AmapConstants.AMAP_LOC_SCENE);
            fields.put("adiu", adiu);
            fields.put("autodiv", autodiv);
        } catch (Exception e) {
            ALLog.d(e);
        }

        return new RequestInfo() {
            @Override
            public String getSession() {
                return fields.get("session");
            }

            @Override
            public String encrypt(String src) {
                return AosEncrypt.aosEncrypt(src);
            }

            @Override
            public byte[] encrypt(byte[] data) {
                return AosEncrypt.aosEncrypt(data);
            }

            @Override
            public String getSpm() {
                return fields.get("spm");
            }

            @Override
            public String getDip() {
                return fields.get("dip");
            }

            @Override
            public String getDiv() {
                return fields.get("div");
            }

            @Override
            public String getDibv() {
                return fields.get("dibv");
            }

            @Override
            public String getDie() {
                return fields.get("die");
            }

            @Override
            public String getDid() {
                return fields.get("did");
            }

            @Override
            public String getDic() {
                return fields.get("dic");
            }

            @Override
            public String getDiu() {
                return fields.get("diu");
            }

            @Override
            public String getDiu2() {
                return fields.get("diu2");
            }

            @Override
            public String getDiu3() {
                return fields.get("diu3");
            }

            @Override
            public String getChannel() {
                return fields.get("channel");
            }

            @Override
            public String getCifa() {
                return fields.get("cifa");
            }

            @Override
            public String getFrom() {
                return fields.get("from");
            }

            @Override
            public String getTid() {
                return fields.get("tid");
            }

            @Override
            public String getStepId() {
                return fields.get("stepid");
            }

            @Override
            public String getAppKey() {
                return fields.get("appkey");
            }

            @Override
            public String getLocScene() {
                return fields.get("loc_scene");
            }

            @Override
            public Map<String, String> getExtras() {
                // Returns the live map, not a copy.
                return extra;
            }

            @Override
            public String getAdiu() {
                return fields.get("adiu");
            }

            @Override
            public String getAutodiv() {
                return fields.get("autodiv");
            }
        };
    }

}
