/*
 * One int range, 0 until set; DetailInfo holds it as its rangeInfo.
 */
package com.autonavi.aps.protocol.aps.response.model.vo.fields;

/**
 * 范围
 */
public class RangeInfo {
    private int range;

    public int getRange() {
        return range;
    }

    public void setRange(int range) {
        this.range = range;
    }
}
