/*
 * Holds one goods line of an order as listed in OrderDesEntity.goods: ids linking it to the order
 * and the goods, quantity, type, title, two float prices, spec, images and timestamps.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class OrderDesListEntity implements Serializable {

    public String id;
    public String uid;

    public String order_id;
    public String goods_id;

    public int nums;

    public int type;
    public String title;
    /**
     * oprice and price are floats, so their values carry float rounding and sums of several lines
     * may not be exact.
     */
    public float oprice;
    public float price;

    public String spec;
    public String logo;
    public String images;

    /**
     * product_views and gbuy are strings here, while OrderGoodsEntity holds product_views as an
     * int.
     */
    public String product_views;
    public String gbuy;

    public String code;
    public String describe; //商品规格
    /**
     * create_time, update_time and delete_time are longs that stay 0 until assigned.
     */
    public long create_time;
    public long update_time;
    public long delete_time;

    @Override
    public String toString() {
        return "OrderDesListEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", order_id='" + order_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", nums='" + nums + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", oprice='" + oprice + '\'' +
                ", price='" + price + '\'' +
                ", code='" + code + '\'' +
                ", spec='" + spec + '\'' +
                ", logo='" + logo + '\'' +
                ", images='" + images + '\'' +
                ", product_views='" + product_views + '\'' +
                ", gbuy='" + gbuy + '\'' +
                ", describe='" + describe + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", delete_time='" + delete_time + '\'' +
                '}';
    }
}
