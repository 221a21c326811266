/*
 * One car in a lease certification: its record id and plate. ZuLinInfoEntity collects these in
 * car_list, and toString prints both.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 租赁认证-->车辆list实体类
 *
 */

public class ZuLinInfoCarListEntity implements Serializable {
    public String car_id;    //车辆认证车牌ID
    public String car_number;    //车牌号

    @Override
    public String toString() {
        return "ZuLinInfoCarListEntity{" +
                "car_id='" + car_id + '\'' +
                ", car_number='" + car_number + '\'' +
                '}';
    }
}
