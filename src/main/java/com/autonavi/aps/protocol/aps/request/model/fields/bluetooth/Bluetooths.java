package com.autonavi.aps.protocol.aps.request.model.fields.bluetooth;

/**
 * 蓝牙列表
 * RequestParams carries it; the code gives it no content, so the request codec leaves
 * it out.
 */
public class Bluetooths {
}
