package com.amap.location.support.signal.status;

import org.json.JSONObject;

/**
 * getAction is a bit mask of the phone states to hear about: 1 location switch, 4 network
 * connection, 32 screen, 256 Bluetooth. onChange gets the bit that changed.
 */
public interface PhoneStatListener {
    long getAction();

    void onChange(long action, JSONObject changeType);
}
