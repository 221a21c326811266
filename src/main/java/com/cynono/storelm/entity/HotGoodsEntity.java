/*
 * Holds one hot-selling product: ids, title, category, logo, prices, view and sales counts and a
 * create time, every field a String.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * @Description:热销课程（商品）Entity
 */
public class HotGoodsEntity implements Serializable {
    /**
     * id : 50
     * store_id : 41
     * title : 少儿舟曲课程测试
     * cate_id : 13
     * logo : 图片路径
     * oprice : 5200.00
     * price : 1201.00
     * product_views : 1207
     * virtual_sales : 12
     * sales : 6
     */

    public String id;
    public String store_id;
    public String title;
    public String cate_id;
    public String logo;
    /**
     * Prices and counts are Strings, so comparing or summing them needs parsing; as text,
     * "5200.00" sorts before "600.00".
     */
    public String oprice;
    public String price;
    public String product_views;
    public String virtual_sales;
    public String sales;
    /**
     * create_time is not part of the toString output.
     */
    public String create_time;

    @Override
    public String toString() {
        return "HotGoodsEntity{" +
                "id='" + id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", title='" + title + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", logo='" + logo + '\'' +
                ", oprice='" + oprice + '\'' +
                ", price='" + price + '\'' +
                ", product_views='" + product_views + '\'' +
                ", virtual_sales='" + virtual_sales + '\'' +
                ", sales='" + sales + '\'' +
                '}';
    }
}
