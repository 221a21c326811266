/*
 * Implements INativeAbility by forwarding each call to the static NativeCore method of the same
 * name. Every forward except getPcd and initPcd catches any Throwable, including native link
 * errors, logs it under TAG and returns a fallback of 0, -1 or null, or nothing for void methods,
 * so callers get these values on failure. getIod, getIodByRgm, initIod, inset_iod_2_hmm, the
 * eight-argument sendChipGps and sendGnssStatus all run under one static LOCK, which serialises
 * them across instances. getIod and getIodByRgm also pass along whether the current scene matches
 * a cloud-configured control scene.
 */
package com.amap.location.nativeapi;

import com.amap.location.support.app.MessageCenter;
import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.cloud.AmapCloudManager;
import com.amap.location.support.log.ALLog;
import com.amap.location.support.security.INativeAbility;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.autonavi.jni.location.security.NativeCore;

import java.util.List;

import org.json.JSONObject;

public class NativeCoreAbility implements INativeAbility {
    /**
     * Static, so the serialisation holds across all instances of this class.
     */
    private static Object LOCK;
    private static final String TAG = "a";
    /**
     * Read from cloud config once per instance and cached; it is an empty string when the key is
     * absent.
     */
    private String controlScene;

    static {
        LOCK = new Object();
    }

    private boolean matchControlScene() {
        boolean result = false;
        try {
            // If the cloud read throws, the field stays null and the read is tried again on the
            // next call.
            if (this.controlScene == null) {
                this.controlScene = AmapCloudManager.getInstance().getCloud("inout", new JSONObject()).optString("controlscene", "");
            }
            // Any exception in the lookup or the match makes the result false.
            result = MessageCenter.matchTargetScene(this.controlScene);
        } catch (Exception e) {
            ALLog.d(e);
        }
        return result;
    }

    @Override
    public int cd(int i) {
        try {
            return NativeCore.cd(i);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            // A failure returns 0, the same value as a native result of 0.
            return 0;
        }
    }

    @Override
    public String ce(double d, int i) {
        try {
            return NativeCore.ce(d, i);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return null;
        }
    }

    @Override
    public void destroy3DMA() {
        try {
            NativeCore.destroy3DMA();
        } catch (Throwable th) {
            ALLog.e(TAG, th);
        }
    }

    @Override
    public long encMac(String str) {
        try {
            return NativeCore.encMac(str);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override
    public String gcl(int i, int i2, int i3) {
        try {
            return NativeCore.gcl(i, i2, i3);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return null;
        }
    }

    @Override
    public int get3DMA(GnssObservation gnssObservation, long j, int[] iArr, double[] dArr) {
        try {
            return NativeCore.get3DMA(gnssObservation, j, iArr, dArr);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override
    public int get3DMA1(GnssObservation gnssObservation, long j, List<AmapSatellite> list, long j2, AmapLocation amapLocation, long j3, int[] iArr, double[] dArr) {
        try {
            return NativeCore.get3DMA1(gnssObservation, j, list, j2, amapLocation, j3, iArr, dArr);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override
    public void getIod(List<AmapSatellite> list, long j, int[] iArr) {
        synchronized (LOCK) {
            try {
                // The scene match is computed inside the lock, so the first cloud read also
                // happens while LOCK is held.
                NativeCore.getIod(list, j, iArr, matchControlScene());
            } catch (Throwable th) {
                ALLog.e(TAG, th);
            }
        }
    }

    @Override
    public void getIodByRgm(List<AmapGnssMeasurement> list, AmapGnssClock amapGnssClock, long j, double d, double d2, double d3, int[] iArr) {
        synchronized (LOCK) {
            try {
                NativeCore.getIodByRgm(list, amapGnssClock, j, d, d2, d3, iArr, matchControlScene());
            } catch (Throwable th) {
                ALLog.e(TAG, th);
            }
        }
    }

    @Override
    public int getPcd(int i) {
        // Without a try block, any error from the native call reaches the caller, unlike the other
        // forwards.
        return NativeCore.getPcd(i);
    }

    @Override
    public String gwl(String str, int i, int i2, String str2, int i3) {
        try {
            return NativeCore.gwl(str, i, i2, str2, i3);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return null;
        }
    }

    @Override
    public int init3DMA(String str) {
        try {
            return NativeCore.init3DMA(str);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            // Initialisers return -1 on failure, while the matching get3DMA calls return 0.
            return -1;
        }
    }

    @Override
    public int initIod(String str, double[] dArr) {
        int initIod;
        synchronized (LOCK) {
            try {
                // Holding LOCK keeps this initialisation from overlapping getIod, getIodByRgm or
                // sendGnssStatus.
                initIod = NativeCore.initIod(str, dArr);
            } catch (Throwable th) {
                ALLog.e(TAG, th);
                initIod = -1;
            }
        }
        return initIod;
    }

    @Override
    public void initPcd(String[] strArr) {
        // Like getPcd, errors here are not caught.
        NativeCore.initPcd(strArr);
    }

    @Override
    public int initState() {
        try {
            return NativeCore.initState();
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override
    public void inset_iod_2_hmm(long j, int i, int i2) {
        synchronized (LOCK) {
            try {
                // Runs under the same LOCK as the other iod calls.
                NativeCore.inset_iod_2_hmm(j, i, i2);
            } catch (Throwable th) {
                ALLog.e(TAG, th);
            }
        }
    }

    @Override
    public int rtkNativeInit() {
        try {
            return NativeCore.rtkNativeInit();
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override
    public void rtkNativeUnInit() {
        try {
            // Not under LOCK, like rtkNativeInit and rtknchip.
            NativeCore.rtkNativeUnInit();
        } catch (Throwable th) {
            ALLog.e(TAG, th);
        }
    }

    @Override
    public int rtknchip(GnssObservation gnssObservation, long j, double[] dArr, double[] dArr2, int[] iArr, double[] dArr3, RtkSolM rtkSolM, LinkInfo linkInfo) {
        try {
            return NativeCore.rtknchip(gnssObservation, j, dArr, dArr2, iArr, dArr3, rtkSolM, linkInfo);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override
    public String saos(String str, String str2, String str3) {
        try {
            return NativeCore.saos(str, str2, str3);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return null;
        }
    }

    @Override
    public int sendChipGps(long j, long j2, double d, double d2, double d3, float f, float f2, float f3) {
        int sendChipGps;
        synchronized (LOCK) {
            try {
                // This eight-argument overload is locked and returns -1 on failure.
                sendChipGps = NativeCore.sendChipGps(j, j2, d, d2, d3, f, f2, f3);
            } catch (Throwable th) {
                ALLog.e(TAG, th);
                sendChipGps = -1;
            }
        }
        return sendChipGps;
    }

    @Override
    public void sendChipGps(long j, double d, double d2, float f, List<String> list) {
        try {
            // This overload is neither locked nor returns a value; errors are only logged.
            NativeCore.sendChipGps(j, d, d2, f, list);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
        }
    }

    @Override
    public int sendGnssStatus(List<AmapSatellite> list, long j) {
        int sendGnssStatus;
        synchronized (LOCK) {
            try {
                // Locked, and returns -1 on failure.
                sendGnssStatus = NativeCore.sendGnssStatus(list, j);
            } catch (Throwable th) {
                ALLog.e(TAG, th);
                sendGnssStatus = -1;
            }
        }
        return sendGnssStatus;
    }

    @Override
    public int setupRTKnav(String str) {
        try {
            return NativeCore.setupRTKnav(str);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return 0;
        }
    }

    @Override
    public byte[] xxt(byte[] bArr, int i) {
        try {
            return NativeCore.xxt(bArr, i);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            // A failure returns null, so callers must check before using the array.
            return null;
        }
    }

    @Override
    public String xxtAos(String str, String str2, int i) {
        try {
            return NativeCore.xxtAos(str, str2, i);
        } catch (Throwable th) {
            ALLog.e(TAG, th);
            return null;
        }
    }
}
