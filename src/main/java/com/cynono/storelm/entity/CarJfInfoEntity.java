package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 车位缴费详情
 */
public class CarJfInfoEntity implements Serializable {
    public String order_no;    // 单号
    public int type;           // 1 月租，2 租赁
    public String type_text;   // 类型
    public String community;   // 小区
    public String position;    // 车位
    public String price;       // 单价
    public String end_time;    // 已缴纳截止月
    public String month;       // 月数
    public String hire_time;   // 租赁时间
    public String car_number;  // 车牌号
    public String pay_money;   // 应付金额
    public String pay_time;    // 支付时间
    public String order_sn;    // 订单号
    public String money;       // 实付金额
}
