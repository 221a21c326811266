/*
 * Records one fee payment: its id, amount as text, type code with display text, and payment time.
 * toString prints all five.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 物业管理费缴费记录
 */

public class WyGlfJfjlEntity implements Serializable {
    public String log_id; 				// 自定义ID
    public String pay_money; 				// 缴费金额
    /**
     * type_text carries the label for this type code, so both should be taken from the same
     * record.
     */
    public int type; 				// 缴费类型：1、物业缴费   2、停车场缴费
    public String create_time;    // 缴费时间
    public String type_text;    // 缴费类型说明

    @Override
    public String toString() {
        return "WyGlfJfjlEntity{" +
                "create_time='" + create_time + '\'' +
                ", type='" + type + '\'' +
                ", log_id='" + log_id + '\'' +
                ", type_text='" + type_text + '\'' +
                ", pay_money='" + pay_money + '\'' +
                '}';
    }

}
