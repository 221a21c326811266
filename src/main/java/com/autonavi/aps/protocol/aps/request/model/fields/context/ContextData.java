package com.autonavi.aps.protocol.aps.request.model.fields.context;

/**
 * 上下文数据
 * RequestParams carries it; the code gives it no content, so the request codec leaves
 * it out.
 */
public class ContextData {
}
