package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (团购商品-商家信息Entity)
 */
public class GroupGoodsStoreEntity implements Serializable {
    /**
     * industry : 行业
     * guide : 导航
     * id : 商家id
     * title : 标题
     * logo : 商家Logo图片路径
     * tips : 商家标签
     * lat : 纬度
     * log : 经度
     * bus_hours : 营业时间
     * is_business : 是否营业 1-是 0否
     * a_score : 总评分
     * address : 商家地址
     * distance : 距离
     */

    public String id;
    /**
     * No serialVersionUID is declared, so Java serialization derives one from the class shape;
     * adding or removing a field changes it.
     */
    public String industry;
    public String title;
    public String logo;
    public String tips;
    public String bus_hours;
    public String address;
    public String distance;
    public String guide;
    /**
     * lat and log are doubles and stay 0.0 when missing, so a store without coordinates reads as
     * one at 0,0.
     */
    public double lat;
    public double log;
    /**
     * is_business follows the 1/0 rule above; as a primitive int it reads 0, the closed value,
     * whenever it is not set.
     */
    public int is_business;
    public double a_score;


    @Override
    public String toString() {
        return "GroupGoodsStoreEntity{" +
                "industry='" + industry + '\'' +
                ", guide='" + guide + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", tips='" + tips + '\'' +
                ", lat='" + lat + '\'' +
                ", log='" + log + '\'' +
                ", bus_hours='" + bus_hours + '\'' +
                ", is_business='" + is_business + '\'' +
                ", a_score='" + a_score + '\'' +
                ", address='" + address + '\'' +
                ", distance='" + distance + '\'' +
                '}';
    }
}
