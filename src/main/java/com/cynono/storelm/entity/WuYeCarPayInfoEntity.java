/*
 * Holds the details for paying a parking-space fee: community, space number, account nature, lease
 * type, lease and expiry times, duration, unit and total price, plate, mini-program ids for WeChat
 * and Alipay, and a per-month breakdown in month_list. toString prints all fourteen fields.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

public class WuYeCarPayInfoEntity implements Serializable {
    public String sn;
    public String community;
    public String position; //车位编号
    public String nature;   //账号性质
    public String type;     //租赁类型    固定车位,临时车位
    public String new_time;    //到期时间
    public String wx_mini_g_id;//微信小程序原始ID
    public String ali_mini_appid;//支付宝小程序APPID
    public String hire_time;    //租赁时间
    /**
     * month is text here; nothing in this class ties it to the number of entries in month_list.
     */
    public String month;  //租赁时长
    public float price;    //价格
    public String car_number;  //车牌号
    public float total_price;  //总价
    public List<WuYeCarPayMonthListEntity> month_list;

    @Override
    public String toString() {
        return "WuYeCarPayInfoEntity{" +
                "month_list='" + month_list +
                "', community='" + community +
                "', wx_mini_g_id='" + wx_mini_g_id +
                "', ali_mini_appid='" + ali_mini_appid +
                "', sn='" + sn +
                "', position='" + position +
                "', price='" + price +
                "', type='" + type +
                "', nature='" + nature +
                "', new_time='" + new_time +
                "', hire_time='" + hire_time +
                "', month='" + month +
                "', total_price='" + total_price +
                "', car_number='" + car_number +
                "'}";
    }
}
