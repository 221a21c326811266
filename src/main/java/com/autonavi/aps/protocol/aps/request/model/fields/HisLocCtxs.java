package com.autonavi.aps.protocol.aps.request.model.fields;

/**
 * 历史定位上下文
 * RequestParams carries it; the code gives it no content, so the request codec leaves
 * it out.
 */
public class HisLocCtxs {
}
