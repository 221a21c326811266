/*
 * Holds one consumption record: store and user ids, payment type as a code and as text, the paid,
 * discount, coin and third-party amounts, two coin rewards, and create, update, pay and review
 * times. Every field is a string, and toString prints all eighteen in declaration order.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 消费记录实体
 */

public class XFJLEntity implements Serializable {
    public String title;  // 消费记录标题
    public String logo; //logo
    public String uid; //用户uid
    public String store_id; //商家Id
    /**
     * pay_type is a string, so match it as text, e.g. "2".equals(pay_type) for a mall payment, not
     * as an int.
     */
    public String pay_type; //交易方式：单店1，商场2，积分3
    public String sn; // Long Id
    public String price_t1; // 曝光获得大象币
    public String price_t2; // 交易获得大象币
    public String id; // 消费记录Id
    public String amount_dis; // 消费--优惠金额
    /**
     * The four amount fields are strings; add them only after parsing, e.g. "10.00" and "2.50"
     * give 12.5.
     */
    public String amount_pay; // 付款金额
    public String amount_aba; // 大象币
    public String amount_third; // 第三方支付
    public String create_time; // 创建时间
    public String update_time; // 更新时间
    public String pay_type_text; //交易方式
    public String pay_time_text; // 消费时间转换
    public String eva_time; // 支付评价

    @Override
    public String toString() {
        return "XFJLEntity{" +
                "title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", uid='" + uid + '\'' +
                ", store_id='" + store_id + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", sn='" + sn + '\'' +
                ", price_t1='" + price_t1 + '\'' +
                ", price_t2='" + price_t2 + '\'' +
                ", id='" + id + '\'' +
                ", amount_dis='" + amount_dis + '\'' +
                ", amount_pay='" + amount_pay + '\'' +
                ", amount_aba='" + amount_aba + '\'' +
                ", amount_third='" + amount_third + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", pay_type_text='" + pay_type_text + '\'' +
                ", pay_time_text='" + pay_time_text + '\'' +
                ", eva_time='" + eva_time + '\'' +
                '}';
    }
}
