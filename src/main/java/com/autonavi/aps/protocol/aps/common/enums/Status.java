package com.autonavi.aps.protocol.aps.common.enums;

/**
 * 编解码结果状态
 */
public enum Status {
    SUCCESS,
    /** No encoder is registered for the request's version. */
    REQ_ENC_INVALID_VERSION,
    /** The request, or its version, is missing. */
    RES_ENC_OBJECT_EMPTY,
    /** The response message, or its version, is missing. */
    REQ_DEC_MSG_IS_NULL,
    /** The response's bytes could not be read. */
    RES_DEC_ERROR
}
