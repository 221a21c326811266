package com.autonavi.aps.protocol.aps.request.model.fields;

/**
 * 扩展信息
 * RequestParams carries it; the code gives it no content, so the request codec leaves
 * it out.
 */
public class ExtraInfo {
}
