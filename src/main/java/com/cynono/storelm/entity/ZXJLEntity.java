/*
 * Holds one online-repair record: order and record ids, repair type code with text, inspection
 * fee, payment and processing times, order and creation times, status code with text, and the
 * house and owner. toString prints all fourteen in declaration order.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 在线维修记录实体
 */

public class ZXJLEntity implements Serializable {
    public String order_no;        //流水号
    public String id;            //记录ID
    public int type;            //维修类型
    public String type_text;    //维修类型说明
    /**
     * unit holds the fee as text; parse it before arithmetic, e.g. "50" becomes 50.
     */
    public String unit;            //维修检测费
    public String pay_time;        //支付时间
    public String process_time;    //处理时间
    public int status;            //状态
    /**
     * time and create_time are separate strings of the order; neither is derived from the other
     * here.
     */
    public String time;        //下单时间
    public String create_time;    //创建时间
    public String status_text;    //状态说明
    public String house;    //维修房屋
    public String house_id;    //维修房屋ID
    public String user_name;    //业主名称

    @Override
    public String toString() {
        return "ZXJLEntity{" +
                "order_no='" + order_no + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", type_text='" + type_text + '\'' +
                ", unit='" + unit + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", process_time='" + process_time + '\'' +
                ", status='" + status + '\'' +
                ", time='" + time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", status_text='" + status_text + '\'' +
                ", house='" + house + '\'' +
                ", house_id='" + house_id + '\'' +
                ", user_name='" + user_name + '\'' +
                '}';
    }
}
