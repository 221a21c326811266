/*
 * Holds the summary of an order awaiting payment: id, sn, store title, creation time as a string,
 * and three float money fields for the amount paid, the balance deduction and the pre-discount
 * total.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class PayOrderInfoEntity implements Serializable {

    public String id;     //订单id
    public String sn;     //订单sn
    public String store_title;     //商家name
    /**
     * A float, so a value like 0.1 is held only approximately.
     */
    public float amount_pay;     //实付款
    public String create_time;
    public float amount_aba;     //抵余额
    public float oprice;        //折前总价格


    @Override
    public String toString() {
        return "PayOrderInfoEntity{" +
                "id='" + id + '\'' +
                ", sn='" + sn + '\'' +
                ", store_title='" + store_title + '\'' +
                ", amount_pay='" + amount_pay + '\'' +
                ", create_time='" + create_time + '\'' +
                ", amount_aba='" + amount_aba + '\'' +
                ", oprice='" + oprice + '\'' +
                '}';
    }
}
