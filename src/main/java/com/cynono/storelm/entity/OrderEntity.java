/*
 * Holds one order as shown in order lists: merchant and contact fields, ids, float prices, status
 * and refund codes, countdown values, goods as ShopEntity items, the store and address objects and
 * a list of UserEntity. getStatusStr and getIsBackStr turn the int status and is_back codes into
 * Chinese labels, falling back to an unknown-state label for any code they do not list.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

public class OrderEntity implements Serializable {
    public String id;     //订单id
    public String title;
    public String logo;
    public int type;
    public String kefu;
    public String phone;
    public String uid ;  //用户id
    public String store_id;
    public String store_uid;
    public String sn;    //订单编号
    public float price_t1 ;  //原价
    public float price_t2 ;  //现价
    public float amount_pay;
    public float amount_dis;  //折扣金额
    public float amount_aba;  //抵金额
    public String cou_id;  //用户优惠券
    public String address_id ;  //收货地址
    public int status ;//订单状态：1=待付款，2=待发货，3=待使用，4=待评价5=已评价 6=已取消 7=已退款
    public String status_text;
    public String  remark ; //订单备注
    public long create_time ;  //创建时间
    public String pay_type_text;
    public long pay_time;
    public long update_time ;  //修改时间
    public List<ShopEntity> goods;
    public String expr;
    public StoreEntity storeInfo;
    public int user_num;//订单活动中当前购买的人数
    public String check_time;  //消费时间
    public double lat;
    public double log;
    public String address;
    public String reserved_phone;

    public String res_str_time;
    public String res_end_time;
    public List<UserEntity> user_list;
    public AddressEntity addressInfo;

    /**
     * is_back, group_b_count and group_b_num are ints here, while OrderDesEntity keeps is_back and
     * group_b_count as strings.
     */
    public int is_back;
    public int group_b_count;
    public int group_b_num;

    public int last_time;//状态2,3倒计时
    public int obligation_time;//状态1倒计时
    public String back_time_text;//申请退款    更新   退款    时间
    public String back_check_time_text;//申请退款    退款成功   时间
    public String qrcode;


    /**
     * Chained ternaries test status from 1 to 7; for example 3 yields the to-be-used label, while
     * 0 or 8 fall through to the unknown-state label.
     */
    public String getStatusStr(){
        return status == 1 ? "待付款" : status == 2 ? "待发货" : status == 3 ? "待使用" : status == 4 ? "待评价" : status ==5 ? "已评价"
                : status == 6 ? "已取消" : status == 7 ? "已退款" : "未知状态";
    }

    /**
     * Codes 1, 2 and 3 give under review, refunded and refund failed; 0, the int default, gives
     * the unknown-state label, so an order with no refund code shows unknown here.
     */
    public String getIsBackStr(){
        return is_back == 1 ? "审核中" : is_back == 2 ? "已退款" : is_back == 3 ? "退款失败" : "未知状态";
    }

    /**
     * Prints a subset of the fields; it leaves out status_text, storeInfo, user_list, addressInfo,
     * the countdowns and several others.
     */
    @Override
    public String toString() {
        return "OrderEntity{" +
                "title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", type='" + type + '\'' +
                ", kefu='" + kefu + '\'' +
                ", phone='" + phone + '\'' +
                ", id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", store_id='" + store_id + '\'' +
                ", store_uid='" + store_uid + '\'' +
                ", sn='" + sn + '\'' +
                ", price_t1='" + price_t1 + '\'' +
                ", price_t2='" + price_t2 + '\'' +
                ", amount_pay='" + amount_pay + '\'' +
                ", amount_dis='" + amount_dis + '\'' +
                ", amount_aba='" + amount_aba + '\'' +
                ", cou_id='" + cou_id + '\'' +
                ", address_id='" + address_id + '\'' +
                ", status=" + status +
                ", remark='" + remark + '\'' +
                ", create_time=" + create_time +
                ", pay_type_text=" + pay_type_text +
                ", pay_time=" + pay_time +
                ", update_time='" + update_time + '\'' +
                ", goods=" + goods +
                ", expr='" + expr + '\'' +
                ", user_num=" + user_num +
                ", check_time='" + check_time + '\'' +
                ", lat=" + lat +
                ", log=" + log +
                ", address='" + address + '\'' +
                '}';
    }
}
