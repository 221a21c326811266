/*
 * Holds the person on a parking-lease certification: rent, owner name, phone, start time and the
 * list of cars. toString prints all five.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 租赁认证人信息实体
 *
 */

public class ZuLinInfoEntity implements Serializable {
    public String money;    //租金
    public String name;    //业主名称
    public String mobile;     // 联系电话
    public String start_time; // 租赁时间
    /**
     * Each element is a ZuLinInfoCarListEntity, so one certification can cover several plates.
     */
    public List<ZuLinInfoCarListEntity> car_list;  //租赁车辆list

    @Override
    public String toString() {
        return "ZuLinInfoEntity{" +
                "money='" + money + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", start_time='" + start_time + '\'' +
                ", car_list='" + car_list + '\'' +
                '}';
    }
}
