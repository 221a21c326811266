package com.autonavi.aps.protocol.aps.authority;

import com.autonavi.aps.protocol.aps.common.enums.Version;

import java.util.HashMap;
import java.util.Map;

/**
 * 协议密钥
 * The payload key of each protocol version. No key is written into the code: a new Authority
 * takes them from the system properties "aps.key.v57" and so on (the version's name in lower
 * case), and the caller can set or replace one with setKey.
 */
public class Authority {
    private final Map<Version, String> keys = new HashMap<Version, String>();

    public Authority() {
        for (Version version : Version.values()) {
            String key = System.getProperty("aps.key." + version.name().toLowerCase());
            if (key != null) {
                keys.put(version, key);
            }
        }
    }

    public void setKey(Version version, String key) {
        keys.put(version, key);
    }

    public Map<Version, String> getKeys() {
        return keys;
    }
}
