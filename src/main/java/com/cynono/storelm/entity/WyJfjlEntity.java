/*
 * Records one property payment for a list: id, amount, icon, title and payment time, all strings;
 * toString prints all five, starting with create_time.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 物业缴费记录实体
 */

public class WyJfjlEntity implements Serializable {
    public String id;   	// ID
    /**
     * money is text, so parse it before summing, e.g. "12.50" becomes 12.5.
     */
    public String money;   	// 缴费金额
    public String image; 	// 缴费额图标
    public String create_time; // 缴费时间
    public String title;      // 标题

    @Override
    public String toString() {
        return "WyJfjlEntity{" +
                "create_time='" + create_time + '\'' +
                ", money='" + money + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                '}';
    }

}
