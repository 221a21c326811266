package com.autonavi.aps.protocol.aps.request.model.message.base;

/**
 * 定位消息
 * RequestParams carries it; the code gives it no content, so the request codec leaves
 * it out.
 */
public class LocMessage {
}
