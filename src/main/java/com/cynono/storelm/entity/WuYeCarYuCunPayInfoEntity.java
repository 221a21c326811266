/*
 * Holds what is needed to prepay a parking space: space and community details, the fee standard,
 * lease and expiry times, this month's charge, any debt, the months that may be prepaid and the
 * prepay amount, plus mini-program ids. toString prints all seventeen fields in declaration order.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class WuYeCarYuCunPayInfoEntity implements Serializable {
    public String user_park_id;
    public String community;   //小区
    public String position; //车位编号
    public String nature;   //账号性质
    public String type;     //租赁类型    固定车位,临时车位
    public String fee;      //停车场收费标准
    public String new_time;    //到期时间
    public String hire_time;    //租赁时间
    /**
     * price, debt_money and pay_money are floats, so sums such as 120.5 + 30.25 are approximate in
     * binary and should be rounded before display.
     */
    public float price;    //本月应缴
    public String car_number;  //车牌号
    /**
     * Unlike the text month in the parking-fee payment entity, this month is an int count, e.g. 6,
     * not a label.
     */
    public int month;  //可预存缴费时长
    public float debt_money;  //欠款金额
    public float pay_money;    //提前缴费金额
    public int is_pre;  //是否支持提前缴费：0-不支持1-支持
    public String sn;
    public String wx_mini_g_id;//微信小程序原始ID
    public String ali_mini_appid;//支付宝小程序APPID

    @Override
    public String toString() {
        return "WuYeCarYuCunPayInfoEntity{" +
                "user_park_id='" + user_park_id +
                "', community='" + community +
                "', position='" + position +
                "', nature='" + nature +
                "', type='" + type +
                "', fee='" + fee +
                "', new_time='" + new_time +
                "', hire_time='" + hire_time +
                "', price='" + price +
                "', car_number='" + car_number +
                "', month='" + month +
                "', debt_money='" + debt_money +
                "', pay_money='" + pay_money +
                "', is_pre='" + is_pre +
                "', sn='" + sn +
                "', wx_mini_g_id='" + wx_mini_g_id +
                "', ali_mini_appid='" + ali_mini_appid +
                "'}";
    }
}
