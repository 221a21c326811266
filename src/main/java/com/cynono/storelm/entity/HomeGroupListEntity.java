/*
 * Describes one home-page group-buy item: title, logo, prices, store and address, position,
 * distance, sales counts, category and condition text, plus a nested HomeGroupGbuyEntity with the
 * deal terms. It is the element type of HomeGroupEntity's list, and toString nests the gbuy text.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (首页团购Entity)
 */
public class HomeGroupListEntity implements Serializable {

    /**
     * title : 平价拼团 3.0.0测试组
     * logo : 图片路径
     * oprice : 59.00
     * price : 59
     * id : 24
     * store_name : 店铺名称
     * gbuy : 团购信息
     * address : 地址
     * lat : 0
     * distance : 4287
     * sales : 0
     * cate_name : 美食
     * condition : 平价拼团 3.0.0测试组平价拼团 3.0.0测试组
     */

    public String title;
    public String logo;
    public float oprice;
    public float price;
    public String id;
    public String store_name;
    /**
     * Serializing this item also serializes gbuy and its nested time and assure objects, each of
     * which is Serializable.
     */
    public HomeGroupGbuyEntity gbuy;
    public String address;
    public double lat;
    public double log;
    public String distance;
    public int sales;
    /**
     * Here virtual_sales is an int, unlike the String field of the same name in GroupListEntity,
     * so values cannot be copied across without conversion.
     */
    public int virtual_sales;
    public String cate_name;
    public String condition;

    @Override
    public String toString() {
        return "HomeGroupListEntity{" +
                "title='" + title + '\'' +
                ", id='" + id + '\'' +
                ", logo='" + logo + '\'' +
                ", sales='" + sales + '\'' +
                ", virtual_sales='" + virtual_sales + '\'' +
                ", oprice='" + oprice + '\'' +
                ", price='" + price + '\'' +
                ", gbuy='" + gbuy + '\'' +
                ", store_name='" + store_name + '\'' +
                ", address='" + address + '\'' +
                ", lat='" + lat + '\'' +
                ", log='" + log + '\'' +
                ", distance='" + distance + '\'' +
                ", cate_name='" + cate_name + '\'' +
                ", condition='" + condition + '\'' +
                '}';
    }
}
