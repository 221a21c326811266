/*
 * Holds a renovation certification ready for payment: id, service type, sn, time, house, area,
 * unit price as text and total as a float. toString prints all eight, type first.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 装修认证实体
 *
 */

public class ZhuangXiuPayInfoEntity implements Serializable {
    public String id;    //认证id
    public int type;    //服务类型：1-一站式  2-拎包入住
    public String sn;
    public String time;     // 认证时间
    public String area;     // 面积
    /**
     * total is a float but price and area are text, so checking total against price times area
     * needs parsing, e.g. "100" times "80" gives 8000.
     */
    public float total; //服务价格
    public String price; //服务单价
    public String house; //房屋

    @Override
    public String toString() {
        return "ZhuangXiuPayInfoEntity{" +
                "type='" + type + '\'' +
                ", id='" + id + '\'' +
                ", house='" + house + '\'' +
                ", sn='" + sn + '\'' +
                ", time='" + time + '\'' +
                ", area='" + area + '\'' +
                ", price='" + price + '\'' +
                ", total='" + total + '\'' +
                '}';
    }
}
