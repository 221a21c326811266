package com.cynono.storelm;

/**
 * App-wide values: the city the user chose (read by the store and menu requests) and the app's
 * version, which homeDialog sends in its AppInfoHeader.
 */
public class Const {
    /**
     * false: requests send the stored coordinates; true: they send the chosen city's CITY_LEVEL and
     * CITY_ID instead.
     */
    public static boolean CITY_CHECK = false;
    public static String CITY_ID = "";
    public static String CITY_LEVEL = "";

    // Must match versionCode and versionName in AndroidManifest.xml.
    public static final String versioncode = "1";
    public static final String versionname = "1.0";
}
