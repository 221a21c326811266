/*
 * One repeat-consumption record: note and content text, amount, and creation time both raw and as
 * display text, all strings. toString prints all five.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 找工程、重消记录Model
 */

public class ZSModel implements Serializable {
    public String notes;         // 重消备注说明
    public String remark;         // 重消内容说明
    public String create_time;     // 重消时间
    public String amount;         // 金额
    /**
     * create_time_text is a second, display form of create_time; nothing here keeps the two in
     * step.
     */
    public String create_time_text; // 时间显示

    @Override
    public String toString() {
        return "ZSModel{" +
                "notes='" + notes + '\'' +
                ", remark='" + remark + '\'' +
                ", create_time='" + create_time + '\'' +
                ", amount='" + amount + '\'' +
                ", create_time_text='" + create_time_text + '\'' +
                '}';
    }
}
