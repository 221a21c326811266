/*
 * Holds one group-buy order: ids, the activity and store titles and logos, price, several amounts
 * kept as strings, a status code, refund code, booking window and countdown, plus the nested
 * store. getStatusStr and getIsBackStr convert the status and is_back codes to Chinese labels with
 * an unknown-state fallback.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class OrderPtEntity implements Serializable {

    public String id ;     //订单id
    public String sn;    //订单编号

    public String active_id;
    public float price_t2 ;  //现价
    public String  create_time ;
    /**
     * Code 2 means to-be-used here, while in OrderEntity code 2 means awaiting shipment, so the
     * two entities' status codes are not interchangeable.
     */
    public int status ;//订单状态：1=待付款，2=待使用，3=待收货，4=待评价5=已评价 6=已取消 7=已退款

    public String number;//": "1",    参拼订单人数，当达到成团表示拼团成功
    public String active_title;//": "1",   拼团活动
    public String store_title;//": "1",商家名称
    public String store_logo;//商家logo
    public String qrcode;   //二维码
    public String check_time;  //核销时间
    public int user_num ; //任务模式支持人数    m-
    public String  remark ; //订单备注
    public int pay_count ;//任务模式 任务人数    m-
    /**
     * Unlike OrderEntity, these three amounts are strings, so arithmetic on them needs parsing.
     */
    public String  amount_dis ;//优惠劵
    public String  amount_aba ;//抵余额
    public String  amount_pay ;//实付金额
    public String active_logo;//拼团logo
    public int  type ;
    public String reserved_phone;  //预约手机号
    /**
     * Both booking times are longs that stay 0 until assigned.
     */
    public long res_end_time ;//预约最后截止时间
    public long res_str_time ;//预约开始时间
    public int is_back;
    public int obligation_time;//倒计时
    public StoreEntity store_info ;

    /**
     * For example status 2 yields the to-be-used label and status 3 the awaiting-receipt label;
     * any code outside 1 to 7 yields the unknown-state label.
     */
    public String getStatusStr(){
        return status == 1 ? "待付款" : status == 2 ? "待使用" : status == 3 ? "待收货" : status == 4 ? "待评价" : status ==5 ? "已评价"
                : status == 6 ? "已取消" : status == 7 ? "已退款" : "未知状态";
    }

    public String getIsBackStr(){
        return is_back == 1 ? "审核中" : is_back == 2 ? "已退款" : is_back == 3 ? "退款失败" : "未知状态";
    }

    @Override
    public String toString() {
        return "OrderPtEntity{" +
                "id='" + id + '\'' +
                ", sn='" + sn + '\'' +
                ", active_id='" + active_id + '\'' +
                ", price_t2='" + price_t2 + '\'' +
                ", create_time='" + create_time + '\'' +
                ", status=" + status +
                ", number='" + number + '\'' +
                ", active_title='" + active_title + '\'' +
                ", store_title='" + store_title + '\'' +
                ", store_logo='" + store_logo + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", check_time='" + check_time + '\'' +
                ", user_num=" + user_num +
                ", remark='" + remark + '\'' +
                ", pay_count=" + pay_count +
                ", amount_dis='" + amount_dis + '\'' +
                ", amount_aba='" + amount_aba + '\'' +
                ", active_logo='" + active_logo + '\'' +
                ", type=" + type +
                ", store_info=" + store_info +
                '}';
    }
}
