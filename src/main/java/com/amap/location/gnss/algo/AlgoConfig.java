package com.amap.location.gnss.algo;

/**
 * The tree model of the GNSS state algorithm: where models are fetched from (baseUrl, a model's
 * file name and ".txt" are appended), the feature flags of the loaded model, and which model is
 * in use (0 none yet, 1 the built-in one, 2 a fetched one).
 */
public class AlgoConfig {
    public static String baseUrl = "https://models.example/gnss/";
    public static int[] featureFlags;
    public static int mode;
}
