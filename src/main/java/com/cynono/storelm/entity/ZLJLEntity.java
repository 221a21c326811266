/*
 * Holds one online parking-lease record: log and order ids, start month, plate, amount paid, order
 * and processing times, status code with its text, and the car and user-space ids. toString is its
 * only method.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 在线租赁记录实体
 *
 */

public class ZLJLEntity implements Serializable {
    public String log_id;        //记录id
    public String order_no;        //流水号
    /**
     * Only year and month are carried, so parse with a year-month pattern rather than a full date.
     */
    public String start_time;        //租赁时间 年:月
    public String car_number;        //车牌号
    /**
     * pay_money is a float, so an amount such as 0.1 is stored only approximately.
     */
    public float pay_money;            //租赁金额
    public String create_time;        //下单时间
    public String process_time;        //处理时间
    public int status;                //状态
    public String status_text;                //状态
    public String car_id;        //车辆id
    public String user_park_id;        //用户车位id

    @Override
    public String toString() {
        return "ZLJLEntity{" +
                "log_id='" + log_id + '\'' +
                ", order_no='" + order_no + '\'' +
                ", start_time='" + start_time + '\'' +
                ", car_number='" + car_number + '\'' +
                ", pay_money='" + pay_money + '\'' +
                ", create_time='" + create_time + '\'' +
                ", process_time='" + process_time + '\'' +
                ", car_number='" + car_number + '\'' +
                ", status='" + status + '\'' +
                ", status_text='" + status_text + '\'' +
                ", car_id='" + car_id + '\'' +
                ", user_park_id='" + user_park_id + '\'' +
                '}';
    }
}
