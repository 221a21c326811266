package com.autonavi.aps.protocol.aps.request.model.fields.context;

/**
 * 轨迹点
 * RequestParams carries it; the code gives it no content, so the request codec leaves
 * it out.
 */
public class TrackPoints {
}
