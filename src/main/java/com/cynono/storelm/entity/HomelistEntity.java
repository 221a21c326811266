/*
 * Holds one billing record for a house: ids, price text, monthly amount, area, fee period, serial
 * number, owed amount, plan, house, nickname and order fields. toString prints every field quoted
 * in declaration order.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * @Description:账单管理Entity
 */
public class HomelistEntity implements Serializable {
    /**
     * id : 2
     * house_id : 10
     * price : 0.00400
     * month_price : 3000.00
     * area : 35.00
     * new_fees_time : 12月
     * sn :
     * owe_money : 108000.00
     * plan : 一梯一户按5泳盒计算
     * house : 房屋地址
     * nickname : 小哥哥
     * is_can : 1
     * order_id : 0
     * order_status : 0
     * order_status_text : 默认
     */

    public String id;
    public String house_id;
    /**
     * price, month_price and area are Strings, so any fee calculation must parse them first, while
     * owe_money is already a float.
     */
    public String price;
    public String month_price;
    public String area;
    public String new_fees_time;
    public String sn;
    public float owe_money;
    public String plan;
    public String house;
    public String nickname;
    /**
     * is_can and order_status are ints that read 0 when unset; order_status_text is separate text
     * and is not derived from order_status here.
     */
    public int is_can;
    public String order_id;
    public int order_status;
    public String order_status_text;

    @Override
    public String toString() {
        return "HomelistEntity{" +
                "id='" + id + '\'' +
                ", house_id='" + house_id + '\'' +
                ", price='" + price + '\'' +
                ", month_price='" + month_price + '\'' +
                ", area='" + area + '\'' +
                ", new_fees_time='" + new_fees_time + '\'' +
                ", sn='" + sn + '\'' +
                ", owe_money='" + owe_money + '\'' +
                ", plan='" + plan + '\'' +
                ", house='" + house + '\'' +
                ", nickname='" + nickname + '\'' +
                ", is_can='" + is_can + '\'' +
                ", order_id='" + order_id + '\'' +
                ", order_status='" + order_status + '\'' +
                ", order_status_text='" + order_status_text + '\'' +
                '}';
    }
}
