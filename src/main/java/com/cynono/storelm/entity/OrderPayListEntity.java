/*
 * Holds one item line on an order's payment list: goods id, name, count, picture and two float
 * prices, with store and user ids, two int flags and long timestamps.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class OrderPayListEntity implements Serializable {
    public long create_time;
    public String goods_id;
    public String goods_name;
    public int goods_num;
    public String goods_pic;
    /**
     * Both prices are floats, so exact money comparisons between them can fail on rounding.
     */
    public float goods_price;
    public float old_price;
    public String id;
    /**
     * is_check and is_shopping are ints that stay 0 until assigned; toString prints them in quotes
     * like the strings.
     */
    public int is_check;
    public int is_shopping;
    public String store_id;
    public String uid;
    public long update_time;

    @Override
    public String toString() {
        return "OrderPayListEntity{" +
                "create_time='" + create_time + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_num='" + goods_num + '\'' +
                ", goods_pic='" + goods_pic + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", old_price='" + old_price + '\'' +
                ", id='" + id + '\'' +
                ", is_check='" + is_check + '\'' +
                ", is_shopping='" + is_shopping + '\'' +
                ", store_id='" + store_id + '\'' +
                ", uid='" + uid + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
