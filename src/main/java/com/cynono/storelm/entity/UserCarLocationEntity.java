/*
 * Describes one parking space held by a user, with its lease and expiry times, this month's
 * charge, any debt and the plate, plus two 0/1 flags. toString concatenates all eleven fields in
 * declaration order.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/*
 * pay_status==="0" 未欠费
 * pay_status==="1" 欠费
 * is_expire==="0" 未过期
 * is_expire==="1" 已过期
 */

public class UserCarLocationEntity implements Serializable {
    public String user_park_id;
    public int type;     //数据类型
    public String type_text;
    public String position; //车位编号
    public String new_time;    //到期时间
    /**
     * price is kept as text while debt_money is a float, so arithmetic across the two needs a
     * parse first, e.g. Float.parseFloat("12.5") + 3.0f gives 15.5.
     */
    public String price;    //本月应缴
    public float debt_money;   //欠款金额
    public String hire_time;    //租赁时间
    public String car_number;  //车牌号
    public int is_expire;   //是否过期：0-未过期   1-已过期
    public int pay_status;//是否需要缴费：0-不需要缴费   1-需要缴费


    @Override
    public String toString() {
        return "UserCarLocationEntity{" +
                "user_park_id='" + user_park_id +
                "'type='" + type +
                "'type_text='" + type_text +
                "'position='" + position +
                "'new_time='" + new_time +
                "'price='" + price +
                "'debt_money='" + debt_money +
                "'hire_time='" + hire_time +
                "'car_number='" + car_number +
                "'is_expire='" + is_expire +
                "'pay_status='" + pay_status +
                "'}";
    }


}
