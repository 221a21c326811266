/*
 * Holds the GNSS algorithms' settings as public static fields that the rest of the code reads
 * directly, grouped by the cloud object that feeds them. Each parse method takes one such JSON
 * object and, for each key it knows, passes the field's current value as the opt default. A
 * missing key therefore leaves the field as it was, and a second parse with fewer keys keeps what
 * the first set. Nothing here puts fields back to their initial values.
 */
package com.amap.location.gnss.algo;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The GNSS algorithms' settings. Each starts at its default, with every algorithm off, and the
 * cloud settings "gnssrtk", "gnsssoft", "gnssdrift" and "gnss3dma" replace the values they hold,
 * each under the field's name.
 */
public class GnssAlgoConfig {
    // state algorithm ("gnssrtk")
    public static boolean enabled;
    public static boolean measurementAlgoEnabled;
    public static boolean measurementRecordEnabled;
    public static boolean sKeepMeasurementsOn;
    public static boolean sKeepRawMeasurementsOn;
    public static int sMaxMeasurementCount = 10;
    /**
     * None of the parse methods below reads a key for this threshold.
     */
    public static float sLocationIntervalThreshold = 4500;
    /**
     * In milliseconds: 60 * 1000 = 60000, one minute, until a noFixTimeout key arrives.
     */
    public static long noFixTimeout = 60 * 1000;
    public static String fenceUrl = "";
    public static boolean cityFenceEnabled = true;
    public static int processMode = 2;
    /**
     * Four entries, all 1, until a featureSwitches array replaces the whole array.
     */
    public static int[] featureSwitches = {1, 1, 1, 1};
    public static double intervalMillis = 1000;
    public static int maxFailures = 10;
    public static int maxReports = 100;
    /**
     * parseRtkConfig sets the two stable counts independently and never checks that the low one
     * stays at or below the high one.
     */
    public static int stableCountLow = 3;
    public static int stableCountHigh = 5;
    public static int modelLoadType;
    public static String deviceTag = "";
    public static String versionTag = "";
    public static CharSequence version = "";
    public static byte algoType;
    public static int preprocessType;
    /**
     * Like sLocationIntervalThreshold, no parse method sets it, so it stays null until assigned.
     */
    public static String ephemerisInfo;
    // soft fix ("gnsssoft")
    public static boolean resumeAlgoEnabled;
    public static long softFixIntervalMillis = 1000;
    public static int softFixMode;
    public static int softReportLevel;
    // speed and drift ("gnssdrift")
    public static boolean engineEnabled;
    public static boolean speedFilterEnabled;
    /**
     * In seconds, unlike the millisecond fields above; the cloud value is taken in the same unit.
     */
    public static int speedCheckIntervalSec = 3;
    public static float highSpeedThreshold = 80;
    public static double highSpeedDiffThreshold = 20;
    public static float speedChangeThreshold = 30;
    public static double avgSpeedDiffThreshold = 20;
    public static int minSatelliteCount = 6;
    public static String driftAlgoType = "tkf";
    public static int driftReportLevel;
    // 3DMA ("gnss3dma")
    public static boolean s3dmaEnable;
    public static String s3dmaFenceUrl = "";
    public static String s3dmaModelUrl = "";
    public static String s3dmaModelDir = "default";
    public static int reportMode;

    /**
     * json must not be null, since it is read without a check; an empty object changes no field.
     */
    public static void parseRtkConfig(JSONObject json) {
        enabled = json.optBoolean("enabled", enabled);
        measurementAlgoEnabled = json.optBoolean("measurementAlgoEnabled", measurementAlgoEnabled);
        measurementRecordEnabled = json.optBoolean("measurementRecordEnabled", measurementRecordEnabled);
        sKeepMeasurementsOn = json.optBoolean("sKeepMeasurementsOn", sKeepMeasurementsOn);
        sKeepRawMeasurementsOn = json.optBoolean("sKeepRawMeasurementsOn", sKeepRawMeasurementsOn);
        sMaxMeasurementCount = json.optInt("sMaxMeasurementCount", sMaxMeasurementCount);
        noFixTimeout = json.optLong("noFixTimeout", noFixTimeout);
        fenceUrl = json.optString("fenceUrl", fenceUrl);
        cityFenceEnabled = json.optBoolean("cityFenceEnabled", cityFenceEnabled);
        processMode = json.optInt("processMode", processMode);
        // A missing key or a value that is not an array leaves featureSwitches untouched.
        // Otherwise the new array takes the JSON array's length, so [1, 0] yields two switches,
        // and an entry that cannot be read as a number becomes 0.
        JSONArray switches = json.optJSONArray("featureSwitches");
        if (switches != null) {
            featureSwitches = new int[switches.length()];
            for (int i = 0; i < featureSwitches.length; i++) {
                featureSwitches[i] = switches.optInt(i);
            }
        }
        intervalMillis = json.optDouble("intervalMillis", intervalMillis);
        maxFailures = json.optInt("maxFailures", maxFailures);
        maxReports = json.optInt("maxReports", maxReports);
        stableCountLow = json.optInt("stableCountLow", stableCountLow);
        stableCountHigh = json.optInt("stableCountHigh", stableCountHigh);
        modelLoadType = json.optInt("modelLoadType", modelLoadType);
        deviceTag = json.optString("deviceTag", deviceTag);
        versionTag = json.optString("versionTag", versionTag);
        // optString needs a String default, so the current CharSequence is converted; after this
        // line version always holds a String.
        version = json.optString("version", version.toString());
        // The int is narrowed to byte, keeping its low 8 bits: 300 becomes 300 - 256 = 44, and 200
        // becomes -56.
        algoType = (byte) json.optInt("algoType", algoType);
        preprocessType = json.optInt("preprocessType", preprocessType);
    }

    public static void parseSoftConfig(JSONObject json) {
        resumeAlgoEnabled = json.optBoolean("resumeAlgoEnabled", resumeAlgoEnabled);
        softFixIntervalMillis = json.optLong("softFixIntervalMillis", softFixIntervalMillis);
        softFixMode = json.optInt("softFixMode", softFixMode);
        softReportLevel = json.optInt("softReportLevel", softReportLevel);
    }

    public static void parseDriftConfig(JSONObject json) {
        engineEnabled = json.optBoolean("engineEnabled", engineEnabled);
        speedFilterEnabled = json.optBoolean("speedFilterEnabled", speedFilterEnabled);
        speedCheckIntervalSec = json.optInt("speedCheckIntervalSec", speedCheckIntervalSec);
        // Read as a double and narrowed to float; the float default widens to double for the call,
        // so a missing key keeps the same value.
        highSpeedThreshold = (float) json.optDouble("highSpeedThreshold", highSpeedThreshold);
        highSpeedDiffThreshold = json.optDouble("highSpeedDiffThreshold", highSpeedDiffThreshold);
        speedChangeThreshold = (float) json.optDouble("speedChangeThreshold", speedChangeThreshold);
        avgSpeedDiffThreshold = json.optDouble("avgSpeedDiffThreshold", avgSpeedDiffThreshold);
        minSatelliteCount = json.optInt("minSatelliteCount", minSatelliteCount);
        driftAlgoType = json.optString("driftAlgoType", driftAlgoType);
        driftReportLevel = json.optInt("driftReportLevel", driftReportLevel);
    }

    public static void parse3dmaConfig(JSONObject json) {
        s3dmaEnable = json.optBoolean("s3dmaEnable", s3dmaEnable);
        s3dmaFenceUrl = json.optString("s3dmaFenceUrl", s3dmaFenceUrl);
        s3dmaModelUrl = json.optString("s3dmaModelUrl", s3dmaModelUrl);
        s3dmaModelDir = json.optString("s3dmaModelDir", s3dmaModelDir);
        reportMode = json.optInt("reportMode", reportMode);
    }
}
