/*
 * The ordinal is sent as request field 21, so constant order matters.
 */
package com.autonavi.aps.protocol.aps.request.model.fields;

/**
 * GPS模拟状态
 */
public enum GpsMocking {
    Real
}
