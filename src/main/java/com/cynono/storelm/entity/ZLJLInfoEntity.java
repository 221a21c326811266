/*
 * Holds the detail of one parking-lease order: payment method, community, car park and space,
 * monthly rate and month count, the lease and paid amounts, plate, order, pay and processing
 * times, pay number, status with text and remark, and entry time. toString is the only method.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 在线租赁记录详情实体
 *
 */

public class ZLJLInfoEntity implements Serializable {
    public String order_no;        //流水号
    public String type;        //缴费方式
    public String community;        //小区
    public String parking;        //停车场
    public String place_number;        //租赁车位
    /**
     * month_money is text while month is an int and money a float, so comparing them needs a parse
     * first, e.g. "150" times 3 gives 450.
     */
    public String month_money;        //租赁金额/月
    public int month;            //租赁时间
    public float money;            //租赁金额
    public String car_number;        //车牌号
    public String create_time;         //下单时间
    public String pay_time;         //支付时间
    public String pay_no;         //支付单号
    public String process_time;        //处理时间
    /**
     * status is the code; status_text and remark give its wording and note.
     */
    public int status;                //状态
    public String status_text;                //状态
    public String remark;                //状态备注
    public float pay_money;            //缴费金额
    public String time;        //进停车场时间

    @Override
    public String toString() {
        return "ZLJLInfoEntity{" +
                "order_no='" + order_no + '\'' +
                ", type='" + type + '\'' +
                ", community='" + community + '\'' +
                ", parking='" + parking + '\'' +
                ", month_money='" + month_money + '\'' +
                ", month='" + month + '\'' +
                ", time='" + time + '\'' +
                ", car_number='" + car_number + '\'' +
                ", money='" + money + '\'' +
                ", create_time='" + create_time + '\'' +
                ", process_time='" + process_time + '\'' +
                ", status='" + status + '\'' +
                ", status_text='" + status_text + '\'' +
                ", remark='" + remark + '\'' +
                ", pay_money='" + pay_money + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", pay_no='" + pay_no + '\'' +
                '}';
    }
}
