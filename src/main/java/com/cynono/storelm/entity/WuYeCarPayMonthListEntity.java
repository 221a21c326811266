/*
 * One row of a parking-fee breakdown: a month label and its amount as a float; toString prints
 * both.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class WuYeCarPayMonthListEntity implements Serializable {
    public String month; // 月份
    public float money;   // 金额

    @Override
    public String toString() {
        return "WuYeCarPayMonthListEntity{" +
                "month='" + month + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
