/*
 * One string value, null until set; DetailInfo keeps a list of these.
 */
package com.autonavi.aps.protocol.aps.response.model.vo.fields;

/**
 * 类别项
 */
public class PoiItem {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
