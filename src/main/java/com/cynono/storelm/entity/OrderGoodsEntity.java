/*
 * Holds one goods line of an order with order and goods ids, quantity, type, title, float prices,
 * code, spec, images, view count and timestamps; unlike OrderDesListEntity it has no id field of
 * its own.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class OrderGoodsEntity implements Serializable {
    public String uid;
    public String order_id;
    public String goods_id;
    public int nums;
    public int type;
    public String title;
    /**
     * oprice and price are floats, so they carry float rounding and exact money comparisons
     * between them can fail.
     */
    public float oprice;
    public float price;
    public String code;
    public String spec;
    public String logo;
    public String images;
    /**
     * An int here, while OrderDesListEntity keeps product_views as a string.
     */
    public int product_views;
    public String  gbuy;
    public String describe; //商品规格
    public long create_time;
    public long update_time;
    public long delete_time;

    @Override
    public String toString() {
        return "OrderGoodsEntity{" +
                "uid='" + uid + '\'' +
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
