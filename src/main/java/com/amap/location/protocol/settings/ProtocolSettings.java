package com.amap.location.protocol.settings;

/**
 * Request settings shared by the locators: how many Wi-Fi scans a request looks back on.
 */
public class ProtocolSettings {
    public static int wifiWindow = 5;
}
