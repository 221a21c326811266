package com.autonavi.jni.location.security;

import com.amap.location.support.bean.gnss.AmapGnssClock;
import com.amap.location.support.bean.gnss.AmapGnssMeasurement;
import com.amap.location.support.bean.gnss.AmapSatellite;
import com.amap.location.support.bean.location.AmapLocation;
import com.amap.location.support.security.gnssrtk.GnssObservation;
import com.amap.location.support.security.gnssrtk.LinkInfo;
import com.amap.location.support.security.gnssrtk.RtkSolM;
import com.autonavi.aps.protocol.aps.common.util.XxteCipher;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stand-in for the SDK's native library, which no package serves. Every routine answers as
 * NativeCoreAbility does when the library is missing: 0, -1 for the init and chip-input calls,
 * null for results, and output arrays left as they are. Two routines work: xxt, once a setting
 * gives it a key, and initIod, which takes a released model folder (1) so the indoor/outdoor
 * discernment's own rules run; its native estimates (getIod, getIodByRgm) stay unknown.
 */
public class NativeCore {
    public static int cd(int i) {
        return 0;
    }

    public static String ce(double d, int i) {
        return null;
    }

    public static void destroy3DMA() {
    }

    public static long encMac(String str) {
        return 0;
    }

    public static String gcl(int i, int i2, int i3) {
        return null;
    }

    public static int get3DMA(GnssObservation observation, long j, int[] iArr, double[] dArr) {
        return 0;
    }

    public static int get3DMA1(GnssObservation observation, long j, List<AmapSatellite> list, long j2, AmapLocation location, long j3, int[] iArr, double[] dArr) {
        return 0;
    }

    public static void getIod(List<AmapSatellite> list, long j, int[] iArr, boolean inScene) {
    }

    public static void getIodByRgm(List<AmapGnssMeasurement> list, AmapGnssClock clock, long j, double d, double d2, double d3, int[] iArr, boolean inScene) {
    }

    public static int getPcd(int i) {
        return 0;
    }

    public static String gwl(String str, int i, int i2, String str2, int i3) {
        return null;
    }

    public static int init3DMA(String str) {
        return -1;
    }

    public static int initIod(String str, double[] dArr) {
        return new java.io.File(str).isDirectory() && dArr != null && dArr.length >= 4 ? 1 : -1;
    }

    public static void initPcd(String[] strArr) {
    }

    public static int initState() {
        return 0;
    }

    public static void inset_iod_2_hmm(long j, int i, int i2) {
    }

    public static int rtkNativeInit() {
        return 0;
    }

    public static void rtkNativeUnInit() {
    }

    public static int rtknchip(GnssObservation observation, long j, double[] dArr, double[] dArr2, int[] iArr, double[] dArr3, RtkSolM sol, LinkInfo link) {
        return 0;
    }

    public static String saos(String str, String str2, String str3) {
        return null;
    }

    public static int sendChipGps(long j, long j2, double d, double d2, double d3, float f, float f2, float f3) {
        return -1;
    }

    public static void sendChipGps(long j, double d, double d2, float f, List<String> list) {
    }

    public static int sendGnssStatus(List<AmapSatellite> list, long j) {
        return -1;
    }

    public static int setupRTKnav(String str) {
        return 0;
    }

    /**
     * The library's XXTEA under its own key, which is not here: the system property
     * "native.xxt.key" stands for that key. Mode 1 encrypts, any other decrypts. Without the
     * property, null, as when the library is missing.
     */
    public static byte[] xxt(byte[] bArr, int i) {
        String key = System.getProperty("native.xxt.key");
        if (key == null || bArr == null) {
            return null;
        }
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        return i == 1 ? XxteCipher.encrypt(bArr, keyBytes) : XxteCipher.decrypt(bArr, keyBytes);
    }

    public static String xxtAos(String str, String str2, int i) {
        return null;
    }
}
