/*
 * Holds the user's discount-gold balance, kept as a float.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 用户折扣金余额
 */
public class GZEntity implements Serializable {
    public float gold;  // 折扣金
}
