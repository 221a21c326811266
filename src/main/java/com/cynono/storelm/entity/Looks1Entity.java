/*
 * Holds store details for a browsing record: id, industry, title, logo, tips, business hours,
 * address, a double a_score, and a_sales and a_service as Strings. LooksEntity.store points to
 * this type, and toString prints every field quoted.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (足迹1Entity)
 */
public class Looks1Entity implements Serializable {

    /**
     * id : 155
     * industry : 行业
     * title : 店铺名称
     * logo : 图片路径
     * tips : 营业时间,二楼,测试,乱入,汉子,投稿,72hao
     * bus_hours : 营业时间
     * address : 地址
     * a_score : 4.00
     * a_sales : 5
     * a_service : 0
     */

    public String id;
    public String industry;
    public String title;
    public String logo;
    public String tips;
    public String bus_hours;
    public String address;
    /**
     * a_score is a double, so a score of 4 prints as 4.0 in toString, while a_sales and a_service
     * keep the received text.
     */
    public double a_score;
    public String a_sales;
    public String a_service;

    @Override
    public String toString() {
        return "Looks1Entity{" +
                "id='" + id + '\'' +
                ", industry='" + industry + '\'' +
                ", title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", tips='" + tips + '\'' +
                ", bus_hours='" + bus_hours + '\'' +
                ", address='" + address + '\'' +
                ", a_score='" + a_score + '\'' +
                ", a_sales='" + a_sales + '\'' +
                ", a_service='" + a_service + '\'' +
                '}';
    }
}
