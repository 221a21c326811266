package com.cynono.storelm.utils;

/**
 * 城市选择的调试信息, to the log.
 */
public class City_Util {

    public static void show(String msg) {
        AllUtil.GetLog(0, "City_Util", msg);
    }
}
