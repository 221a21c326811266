package com.autonavi.aps.protocol.aps.request.model.fields.wifi;

/**
 * 本机Wi-Fi MAC
 * The phone's own Wi-Fi MAC, as "aa:bb:cc:dd:ee:ff".
 */
public class WifiMac {
    private final String mac;

    public WifiMac(String mac) {
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }
}
