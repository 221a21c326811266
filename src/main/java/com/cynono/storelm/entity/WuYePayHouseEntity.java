/*
 * Describes a house for property-fee payment: its id and number, area, prepaid balance, monthly
 * charge and a date. Every value is a string, so amounts must be parsed before arithmetic, e.g.
 * "30.5" times 3 months gives 91.5. toString prints all six.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 物业缴费--房子
 */

public class WuYePayHouseEntity implements Serializable {
    public String house_id;   		// 物业房屋ID
    public String price;   		// 物业房屋预存款
    public String area; 		// 物业房屋面积
    public String date;
    public String house;      // 物业房屋号
    public String month_price;  // 每月应缴

    @Override
    public String toString() {
        return "WuYePayHouseEntity{" +
                "house_id='" + house_id + '\'' +
                ", price='" + price + '\'' +
                ", area='" + area + '\'' +
                ", date='" + date + '\'' +
                ", house='" + house + '\'' +
                ", month_price='" + month_price + '\'' +
                '}';
    }

}
