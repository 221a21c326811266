package com.autonavi.aps.protocol.aps.request.model.fields.cell;

/**
 * GSM邻区
 * RequestParams carries it; the code gives it no content, so the request codec leaves
 * it out.
 */
public class GsmNbCells {
}
