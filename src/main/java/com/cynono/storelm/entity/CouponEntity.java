/*
 * Holds one coupon: its minimum spend, discount amount, expiry in seconds and claim status.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 优惠券
 */
public class CouponEntity implements Serializable {
    public String id;
    public String title;       // 名称
    public double rule_price;  // 满多少可用
    /**
     * Boxed Double, unlike rule_price, so it can be null and needs a check before unboxing.
     */
    public Double red_price;   // 优惠金额
    public long end_time;      // 有效期（秒）
    public int cou_status;     // 0 可领取
}
