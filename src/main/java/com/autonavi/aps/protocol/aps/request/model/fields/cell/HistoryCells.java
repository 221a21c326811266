package com.autonavi.aps.protocol.aps.request.model.fields.cell;

/**
 * 历史基站
 * RequestParams carries it; the code gives it no content, so the request codec leaves
 * it out.
 */
public class HistoryCells {
}
