/*
 * The ordinal is sent as request field 19, so constant order matters.
 */
package com.autonavi.aps.protocol.aps.request.model.fields;

/**
 * 接口类型
 */
public enum InfType {
    Unknown
}
