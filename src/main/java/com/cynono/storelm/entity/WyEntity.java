/*
 * Names one property company with a main and a secondary name; id and wuye_id are two separate
 * string fields, and toString prints all four.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 彩生活实体
 */

public class WyEntity implements Serializable {
    public String id; // 物业Id
    public String name; // 物业名称
    public String subname;     // 物业二级名称
    public String wuye_id;        // 物业ID

    @Override
    public String toString() {
        return "WyEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", subname='" + subname + '\'' +
                ", wuye_id='" + wuye_id + '\'' +
                '}';
    }

}
