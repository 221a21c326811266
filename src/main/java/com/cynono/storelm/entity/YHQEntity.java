/*
 * Carries a single coupon count, num, an int that stays 0 until it is set.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 优惠券实体类
 */

public class YHQEntity implements Serializable {
    public int num;


    @Override
    public String toString() {
        return "AddressEntity{" +
                ", num='" + num + '\'' +
                '}';
    }
}
