package com.amap.location.signal;

public class WifiScanConfig {
    /**
     * The least time (ms of elapsed realtime) between two Wi-Fi scan requests; 0 lets every
     * request through.
     */
    public static int minScanInterval = 0;
}
