/*
 * Holds one of the user's cars: its id, plate number and default flag.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 我的车辆
 */
public class CarListEntity implements Serializable {
    public String car_id;
    public String car_number;  // 车牌号
    public int is_default;     // 1 默认车辆
}
