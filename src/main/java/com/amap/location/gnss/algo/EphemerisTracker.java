/*
 * Tracks the latest ephemeris file announced by the shared ephemeris manager and keeps the result
 * of the native RTK navigation setup for that file. register attaches the listener on the given
 * looper. The callback runs setup again only when the path changes or the last setup was not OK.
 * unregister detaches the listener and resets the status to failed, so isRtkNavOk is true only
 * from a successful setup until the next unregister.
 */
package com.amap.location.gnss.algo;

import com.amap.location.support.AmapContext;
import com.amap.location.support.handler.AmapLooper;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.rtk.EphemerisListener;
import com.amap.location.support.rtk.EphemerisManager;
import com.amap.location.support.util.TextUtils;

public class EphemerisTracker {
    private final int RTK_STATUS_FAILED = 0;
    private final int RTK_STATUS_OK = 1;
    private AmapLooper looper;

    private EphemerisListener ephemerisListener;
    private String ephemerisFilePath;
    private int rtkNavResult = RTK_STATUS_FAILED;

    /**
     * Guards register and unregister, so repeated calls neither add the listener twice nor remove
     * it when it was never added.
     */
    private boolean registered;

    public EphemerisTracker(AmapLooper looper) {
        this.ephemerisListener = new EphemerisListener() {
            @Override
            public void onChange(String path, String info) {
                if (!TextUtils.isEmpty(path)) {
                    // A repeated path that already succeeded is skipped, while a repeated path
                    // after a failure is retried. ephemerisInfo is set before the native call, so
                    // it changes even if setup throws; a throwable leaves rtkNavResult at its old
                    // value.
                    if (!path.equals(ephemerisFilePath) || !isRtkNavOk()) {
                        try {
                            GnssAlgoConfig.ephemerisInfo = info;
                            rtkNavResult = AmapContext.getNativeAbility().setupRTKnav(path);
                        } catch (Throwable e) {
                        }
                    }
                    // The path is stored even when setup failed; a later callback with the same
                    // path retries only because isRtkNavOk is then false.
                    ephemerisFilePath = path;
                    ALLog.i("gnssalgo", " Ephemeris filePath:" + path + ", " + info + ", rtkNavOk :" + rtkNavResult);
                }
            }
        };
        this.looper = looper;
    }

    public void register() {
        if (!registered) {
            EphemerisManager.getInstance().addListener(ephemerisListener, looper);
            this.registered = true;
        }
    }

    public void unregister() {
        if (registered) {
            EphemerisManager.getInstance().removeListener(ephemerisListener);
            rtkNavResult = RTK_STATUS_FAILED;
            this.registered = false;
        }
    }

    public boolean isRtkNavOk() {
        return rtkNavResult == RTK_STATUS_OK;
    }
}
