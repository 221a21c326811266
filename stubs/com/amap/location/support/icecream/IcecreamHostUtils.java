package com.amap.location.support.icecream;

/**
 * Stand-in for the signal channel to the plug-in host that can load the SDK. No such host loads
 * it in this program, so signals (a kind bit and its data) have no receiver and are dropped.
 */
public class IcecreamHostUtils {
    public static void sendSignal(long kind, Object... data) {
    }
}
