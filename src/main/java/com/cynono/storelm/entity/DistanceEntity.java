/*
 * Holds one nearby-distance filter choice: a label and its value, both as strings.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 附近距离选项
 */
public class DistanceEntity implements Serializable {
    public String distance;  // 距离
    public String number;    // 数值
}
