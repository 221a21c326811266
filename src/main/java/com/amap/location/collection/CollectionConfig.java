package com.amap.location.collection;

import com.amap.location.support.header.HeaderConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * What the collection does: fingerprint samples (fps: a fix with the cells and Wi-Fi heard with it)
 * and tracks (fixes with their satellites), and whether it follows the screen (enabled: it runs
 * while the screen is on). Uploads go to the test collector when isTesting, over HTTPS when
 * useHttps.
 */
public class CollectionConfig {
    public static boolean isTesting;
    public static boolean useHttps = true;

    public boolean enabled;
    private final FpsConfig fpsConfig = new FpsConfig();
    private final TrackConfig trackConfig = new TrackConfig();

    public boolean isEnabled() {
        return enabled;
    }

    public FpsConfig getFpsConfig() {
        return fpsConfig;
    }

    public TrackConfig getTrackConfig() {
        return trackConfig;
    }

    public static class FpsConfig {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class TrackConfig {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    /**
     * The sampling and hot-area settings of the cloud (key "hot_area"), shared by all collections.
     * The base counts divide the sampling rate: [0] a road class that road_dist does not name,
     * [1] in the hot area with no road match, [2] outside it, [3] indoors; scene_dist sets them
     * ("2;4;1;3"), and each is 1 until then.
     */
    public static class CollectionSettings {
        private static boolean hotAreaEnabled;
        private static String urlPrefix = "https://aloc-gnss-eph.amap.com/collect-hot-grid";
        private static String[] sceneDist = new String[0];
        private static Map<Integer, Integer> roadRatios;
        private static int modelTimeout = 168;
        private static double ratio = 1;

        public static boolean isHotAreaEnabled() {
            return hotAreaEnabled;
        }

        public static void setHotAreaEnabled(boolean enabled) {
            hotAreaEnabled = enabled;
        }

        /**
         * Where the hot-area fences are fetched from.
         */
        public static String getBaseUrl() {
            return urlPrefix;
        }

        public static void setUrlPrefix(String prefix) {
            urlPrefix = prefix;
        }

        /**
         * The key the hot-area service is asked with: the product's map key.
         */
        public static String getFenceKey() {
            return HeaderConfig.getMapkey();
        }

        public static void setSceneDist(String[] dist) {
            sceneDist = dist;
        }

        public static int[] getBaseCounts() {
            int[] counts = {1, 1, 1, 1};
            for (int i = 0; i < counts.length && i < sceneDist.length; i++) {
                try {
                    counts[i] = Integer.parseInt(sceneDist[i].trim());
                } catch (NumberFormatException e) {
                    // a count that is not a number stays 1
                }
            }
            return counts;
        }

        public static Map<Integer, Integer> getRoadRatios() {
            return roadRatios;
        }

        public static void setRoadDist(HashMap<Integer, Integer> dist) {
            roadRatios = dist;
        }

        /**
         * How long (hours) a downloaded hot-area model stays valid.
         */
        public static void setModelTimeout(int hours) {
            modelTimeout = hours;
        }

        /**
         * The share of fixes that are sampled (1 all of them).
         */
        public static double getRatio() {
            return ratio;
        }

        public static void setRatio(double value) {
            ratio = value;
        }
    }
}
