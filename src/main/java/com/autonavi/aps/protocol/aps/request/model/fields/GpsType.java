/*
 * The ordinal is sent as request field 20, so constant order matters.
 */
package com.autonavi.aps.protocol.aps.request.model.fields;

/**
 * GPS类型
 */
public enum GpsType {
    Hardware
}
