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
 * null for results, and output arrays left as they are. These work: xxt, once a setting gives it a
 * key; initIod, which takes a released model folder (1) so the indoor/outdoor discernment's own
 * rules run (its native estimates, getIod and getIodByRgm, stay unknown); and the offline engine's
 * three, over plain coordinates: a coded coordinate (cd) is in micro-degrees, gcl gives a cell's
 * record as a fix, gwl the weighted mean of the access points' votes.
 */
public class NativeCore {
    public static int cd(int i) {
        return i;
    }

    public static String ce(double d, int i) {
        return null;
    }

    public static void destroy3DMA() {
    }

    public static long encMac(String str) {
        return 0;
    }

    /**
     * "lng,lat,accuracy" of a record's coded position and accuracy.
     */
    public static String gcl(int i, int i2, int i3) {
        return cd(i) / 1000000.0 + "," + cd(i2) / 1000000.0 + "," + i3;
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

    /**
     * The fix of the votes str ("lng,lat,acc,rssi;…", coded positions) when at least i2 (and one)
     * of them, i, are known: their mean weighted by signal over accuracy, the accuracy likewise;
     * votes farther from the base str2 ("lng,lat", or null) than its accuracy i3 and their own are
     * left out. Null when none is left.
     */
    public static String gwl(String str, int i, int i2, String str2, int i3) {
        if (str == null || i < Math.max(1, i2)) {
            return null;
        }
        String[] base = str2 == null ? null : str2.split(",");
        double weights = 0, lng = 0, lat = 0, acc = 0;
        for (String vote : str.split(";")) {
            String[] v = vote.split(",");
            double voteLng = cd(Integer.parseInt(v[0])) / 1000000.0, voteLat = cd(Integer.parseInt(v[1])) / 1000000.0;
            int voteAcc = Math.max(1, Integer.parseInt(v[2]));
            if (base != null && distance(Double.parseDouble(base[0]), Double.parseDouble(base[1]), voteLng, voteLat) > i3 + voteAcc) {
                continue;
            }
            double weight = Math.max(1, 110 + Integer.parseInt(v[3])) / (double) voteAcc;
            weights += weight;
            lng += weight * voteLng;
            lat += weight * voteLat;
            acc += weight * voteAcc;
        }
        return weights == 0 ? null : lng / weights + "," + lat / weights + "," + Math.round(acc / weights);
    }

    private static double distance(double lng, double lat, double otherLng, double otherLat) {
        double dy = (otherLat - lat) * 110540;
        double dx = (otherLng - lng) * 111320 * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dx * dx + dy * dy);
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
