package com.autonavi.aps.protocol.aps.request.model.fields.holder;

/**
 * 字段容器
 * RequestParams carries it; the code gives it no content, so the request codec leaves
 * it out.
 */
public class FieldsHolder {
}
