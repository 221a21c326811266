/*
 * Holds the full detail of one order: the merchant's name, logo, contact, hours and coordinates,
 * then the order's ids, prices, payment, discounts, status codes, timestamps and the list of goods
 * lines as OrderDesListEntity. Status, refund and pay method travel as raw codes beside separate
 * text fields such as status_text and pay_type_text. Money amounts are floats while several counts
 * and codes are strings.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

public class OrderDesEntity implements Serializable {

    public String title;//商户
    public String logo;//" ": "",商户logo
    public String type;//": "2",1=店内消费 2=商品配送
    public String address;//": "",商户地址
    public String phone;//商户电话
    public String bus_hours;//": "10:30:00-17:30:00",商户时间
    public String kefu;
    /**
     * Longitude, paired with lat below; both are doubles defaulting to 0.0, which is itself a
     * valid coordinate, so a zero pair cannot be told from unset values.
     */
    public double log;//经度
    public double lat;//纬度
    public String distance;
    public String store_uid;


    public String id;     //订单id
    public String uid ;  //用户id
    public String store_id;
    public String sn;    //订单编号
    public String qrcode;   //二维码
    /**
     * Floats hold money values approximately, so a price such as 0.1 is not exact and sums of
     * several amounts may show rounding in the last digit.
     */
    public float price_t1 ;  //原价
    public float price_t2 ;  //现价

    /**
     * is_back is a string here while status is an int, so checks must use equals against "0", "1"
     * or "2" rather than ==.
     */
    public String is_back;//": 0,0=未退款，1=退款中，2=已退款
    public int status;//": 1,1=待付款，2=待发货，3=待收货，4=待评价5=已评价
    public String pt_sn;//": "",用户的状态

    public String group_b_count;//": "",拼成的数量

    public String shopping_type;//": 0,0=到店，1=配送

    public String pay_type;//": "",在线支付 1=支付宝，2=微信
    /**
     * pay_time, create_time and update_time are longs that stay 0 until assigned; the *_text
     * fields below carry display text separately from them.
     */
    public long pay_time;//": "",支付时间



    public String reserved_phone;  //预约手机号
    public float amount_dis ;  //折扣金额
    public float amount_aba ;  //抵金额
    public float amount_pay;
    public float amount_third;
    public String cou_id;  //用户优惠券

    public String address_id ;  //收货地址


    public String back_note;//": "",原因

    public String remark ; //订单备注
    public String check_time;  //消费时间
    public long create_time ;  //创建时间
    public long update_time ;  //修改时间

    public String user_num;

    public long last_time;

    public long out_time;

    /**
     * Has no initial value, so it is null until assigned and iteration needs a null check.
     */
    public List<OrderDesListEntity> goods;

    public String total_user;

    public String expr;

    public String user_address;

    public String create_time_text;
    public String pay_time_text;
    public String pay_type_text;

    /**
     * Held alongside the int status; nothing in this class keeps the two in step.
     */
    public String status_text;//已消费




    /**
     * Prints merchant fields first, then order fields, wrapping every value in single quotes,
     * including numbers and the goods list.
     */
    @Override
    public String toString() {
        return "OrderDesEntity{" +
                "title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", bus_hours='" + bus_hours + '\'' +
                ", kefu='" + kefu + '\'' +
                ", log='" + log + '\'' +
                ", lat='" + lat + '\'' +
                ", id='" + id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", sn='" + sn + '\'' +
                ", qrcode='" + qrcode + '\'' +
                ", price_t1='" + price_t1 + '\'' +
                ", price_t2='" + price_t2 + '\'' +
                ", is_back='" + is_back + '\'' +
                ", status='" + status + '\'' +
                ", pt_sn='" + pt_sn + '\'' +
                ", group_b_count='" + group_b_count + '\'' +
                ", type='" + type + '\'' +
                ", back_note='" + back_note + '\'' +
                ", amount_pay='" + amount_pay + '\'' +
                ", amount_third='" + amount_third + '\'' +
                ", reserved_phone='" + reserved_phone + '\'' +
                ", amount_dis='" + amount_dis + '\'' +
                ", amount_aba='" + amount_aba + '\'' +
                ", cou_id='" + cou_id + '\'' +
                ", address_id='" + address_id + '\'' +
                ", shopping_type='" + shopping_type + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", user_num='" + user_num + '\'' +
                ", check_time='" + check_time + '\'' +
                ", remark='" + remark + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", goods='" + goods + '\'' +
                ", distance='" + distance + '\'' +
                ", store_uid='" + store_uid + '\'' +
                ", expr='" + expr + '\'' +
                ", user_address='" + user_address + '\'' +
                ", create_time_text='" + create_time_text + '\'' +
                ", pay_time_text='" + pay_time_text + '\'' +
                ", pay_type_text='" + pay_type_text + '\'' +
                ", status_text='" + status_text + '\'' +
                ", total_user='" + total_user + '\'' +
                ", out_time='" + out_time + '\'' +
                ", last_time='" + last_time + '\'' +
                '}';
    }
}
