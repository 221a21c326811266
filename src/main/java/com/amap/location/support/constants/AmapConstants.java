package com.amap.location.support.constants;

/**
 * Request fields the host's extras set: the location scene ("0" none) and the drive mode ("-1"
 * none).
 */
public class AmapConstants {
    public static String AMAP_LOC_SCENE = "0";
    public static String AMAP_DRIVE_MODE = "-1";
}
