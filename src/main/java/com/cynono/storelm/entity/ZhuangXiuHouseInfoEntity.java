/*
 * Holds the house part of a renovation order: info, name, mobile, time and plan, all strings;
 * ZhuangXiuInfoEntity nests it as house, and toString prints all five.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 装修--房屋实体
 *
 */

public class ZhuangXiuHouseInfoEntity implements Serializable {
    public String info;
    public String name;
    public String mobile;
    public String time;
    public String plan;

    @Override
    public String toString() {
        return "ZhuangXiuHouseInfoEntity{" +
                "info='" + info + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", time='" + time + '\'' +
                ", plan='" + plan + '\'' +
                '}';
    }
}
