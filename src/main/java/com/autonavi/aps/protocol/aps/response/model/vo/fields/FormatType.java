package com.autonavi.aps.protocol.aps.response.model.vo.fields;

/**
 * 应答负载格式
 */
public enum FormatType {
    XML,
    JSON,
    BIN,
    PB;

    /**
     * Case does not matter; an unknown or null name gives null.
     */
    public static FormatType fromString(String name) {
        for (FormatType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
