/*
 * One month row of a property-fee bill: a month label and its price as a float; toString prints
 * both, quoting the price.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class WuYeMonthlistEntity implements Serializable {
    public String month; // 月份
    public float month_price;   // 金额

    @Override
    public String toString() {
        return "WuYeMonthlistEntity{" +
                "month='" + month + '\'' +
                ", month_price='" + month_price + '\'' +
                '}';
    }
}
