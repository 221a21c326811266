/*
 * Describes one group-buy listing: prices, sales, score, store name, address, position and a
 * nested GroupListGbuyEntity with the deal terms. Fields are public and have no setters, so code
 * reads and writes them directly; toString flattens everything, including the nested gbuy text,
 * into one line.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (团购Entity)
 */

public class GroupListEntity implements Serializable {

    /**
     * title : 标题
     * oprice : 价格
     * price : 商家拼团价格
     * sales : 销量
     * virtual_sales : 虚拟销量
     * score : 评分
     * gbuy : 团购信息
     * logo : 图片路径
     * id : 36
     * condition : 条件限制
     * store_name : 店铺名称
     * address : 地址
     * cate_name : 美食
     * log : 122.9999999999
     * distance : 距离
     */

    public String title;
    public float oprice;
    public float price;
    public int sales;
    /**
     * virtual_sales is a String while sales is an int, so the two cannot be added without parsing
     * virtual_sales first.
     */
    public String virtual_sales;
    public double score;
    /**
     * Serializing this object also serializes gbuy, which works because GroupListGbuyEntity is
     * Serializable too; a null gbuy is written as null.
     */
    public GroupListGbuyEntity gbuy;
    public String logo;
    public String id;
    public String condition;
    public String store_name;
    public String address;
    public String cate_name;
    public double log;
    public String distance;
    public double lat;

    @Override
    public String toString() {
        // Appends gbuy through its own toString, so the nested deal fields appear inside this
        // text; a null gbuy shows as null.
        return "GroupListEntity{" +
                "title='" + title + '\'' +
                ", oprice='" + oprice + '\'' +
                ", price='" + price + '\'' +
                ", sales='" + sales + '\'' +
                ", virtual_sales='" + virtual_sales + '\'' +
                ", score='" + score + '\'' +
                ", gbuy='" + gbuy + '\'' +
                ", logo='" + logo + '\'' +
                ", id='" + id + '\'' +
                ", condition='" + condition + '\'' +
                ", store_name='" + store_name + '\'' +
                ", address='" + address + '\'' +
                ", cate_name='" + cate_name + '\'' +
                ", distance='" + distance + '\'' +
                ", lat='" + lat + '\'' +
                ", log='" + log + '\'' +
                '}';
    }

}
