/*
 * Process-wide entry point that gates offline locating and fingerprint saving on
 * OfflineConfig.ENABLED and forwards both to one OfflineLocationCore. getInstance uses
 * double-checked locking on a volatile field. The core, and with it the database, is created
 * lazily on the first enabled call.
 */
package com.amap.location.offline;

import com.amap.location.support.bean.AmapFps;
import com.amap.location.support.bean.location.AmapLocationNetwork;

/**
 * 离线定位算法管理类
 */
public class OfflineLocationManager {

    private OfflineLocationCore core;

    private OfflineLocationManager() {
    }

    private static volatile OfflineLocationManager self;

    public static OfflineLocationManager getInstance() {
        if (self == null) {
            synchronized (OfflineLocationManager.class) {
                if (self == null) {
                    self = new OfflineLocationManager();
                }
            }
        }
        return self;
    }

    private void initCore() {
        core = new OfflineLocationCore();
    }

    /**
     * Both public methods are synchronized on the instance, so core calls and lazy creation never
     * overlap.
     */
    public synchronized AmapLocationNetwork locate(AmapFps fps, int expectAccuracy) {
        if (!OfflineConfig.ENABLED) {
            return null;
        }
        if (core == null) {
            initCore();
        }
        return core.locate(fps, expectAccuracy);
    }

    public synchronized void saveFingerprint(AmapFps fps, AmapLocationNetwork location) {
        if (!OfflineConfig.ENABLED) {
            return;
        }
        if (core == null) {
            initCore();
        }
        core.saveFingerprint(fps, location);
    }
}
