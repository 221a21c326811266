/*
 * Holds the detail of one renovation order, composing the house and company parts as
 * ZhuangXiuHouseInfoEntity and ZhuangXiuUnitInfoEntity. Beside them sit type and status codes with
 * their texts, payment and processing data, day and total price, area, remark and three arrays of
 * drawing images. toString prints every field, delegating to the nested entities and to
 * Arrays.toString for the arrays.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 在线装修记录详情实体
 *
 */

public class ZhuangXiuInfoEntity implements Serializable {
    public String order_no;    //流水号
    public String id;        //记录id
    public int type;        //服务类型：1-一站式  2-拎包入住
    public ZhuangXiuHouseInfoEntity house;    //房屋信息
    public ZhuangXiuUnitInfoEntity unit;    //企业信息
    public String create_time;      //创建时间
    public String status_text;      //服务状态文字
    public String type_text;      //服务类型文字
    /**
     * The codes run 0 to 3 in order of progress, so a numeric compare works, e.g. status >= 2
     * means confirmed or finished.
     */
    public int status;    //服务状态：认证状态:0-可提交信息 1-已提交信息 2-已确认信息 3-订单完成
    public String pay_no;    //支付单号
    public String pay_time;    //支付时间
    public String process_time;    //处理时间
    public String day_price;    //每日价格
    public String total_price;     // 总价
    public String remark;     // 备注
    public String area;     // 面积
    /**
     * Arrays.toString in toString prints these arrays as their elements in brackets, such as [a,
     * b], and prints null for a null array.
     */
    public String[] design_drawing;    //设计图纸
    public String[] hydropower;    //水电设计图纸
    public String[] waterproof;    //防水设计图纸

    @Override
    public String toString() {
        return "ZhuangXiuInfoEntity{" +
                "order_no='" + order_no + '\'' +
                ", id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", house='" + house + '\'' +
                ", unit='" + unit + '\'' +
                ", create_time='" + create_time + '\'' +
                ", status_text='" + status_text + '\'' +
                ", type_text='" + type_text + '\'' +
                ", status='" + status + '\'' +
                ", pay_no='" + pay_no + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", process_time='" + process_time + '\'' +
                ", day_price='" + day_price + '\'' +
                ", total_price='" + total_price + '\'' +
                ", remark='" + remark + '\'' +
                ", area='" + area + '\'' +
                ", design_drawing='" + Arrays.toString(design_drawing) + '\'' +
                ", hydropower='" + Arrays.toString(hydropower) + '\'' +
                ", waterproof='" + Arrays.toString(waterproof) + '\'' +
                '}';
    }
}
