package com.autonavi.aps.protocol.aps.common.enums;

/**
 * APS协议版本
 * The code is the number that stands for the version on the wire.
 */
public enum Version {
    INVALID(0),
    V57(57);

    private final int code;

    Version(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unknown code gives INVALID.
     */
    public static Version fromCode(int code) {
        for (Version version : values()) {
            if (version.code == code) {
                return version;
            }
        }
        return INVALID;
    }
}
