package com.amap.location.gnss.algo.core;

import com.amap.location.gnss.algo.GnssAlgoConfig;

/**
 * The state of the GNSS algorithm settings a report records: bit 0 the state algorithm, bit 1
 * the speed filter, bit 2 the soft fix, bit 3 3DMA.
 */
public class GnssSettings {
    private static final GnssSettings instance = new GnssSettings();

    public static GnssSettings getInstance() {
        return instance;
    }

    public int getState() {
        return (GnssAlgoConfig.enabled ? 1 : 0) | (GnssAlgoConfig.speedFilterEnabled ? 2 : 0)
                | (GnssAlgoConfig.resumeAlgoEnabled ? 4 : 0) | (GnssAlgoConfig.s3dmaEnable ? 8 : 0);
    }
}
