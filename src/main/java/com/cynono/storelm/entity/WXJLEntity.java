/*
 * Holds one property-repair record: order and record ids, the reporter's description and images, a
 * numeric status with its display text, several times kept as strings, and the community contact.
 * toString is the only method and prints all eighteen fields in declaration order.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 物业维修记录实体
 */

public class WXJLEntity implements Serializable {
    public String order_no;  // 订单号
    public String id;  // 物业维修Id
    public String describe;  // 描述
    /**
     * status is an int code and status_text its readable label; both are carried, so a screen can
     * show the label without mapping the code itself.
     */
    public int status; // 状态
    /**
     * Every time field here is a string, so ordering two records by time needs parsing first
     * unless all values share one fixed format.
     */
    public String confirm_time;     // 确认时间
    public String end_time;        // 结束时间
    public String mobile;     // 手机号
    public String region;      // 区域
    public String service_snap;
    public String commit_time;   // 提交时间
    public String create_time;     // 创建时间
    public String[] images;     // 图片
    public String status_text;      // 状态文字
    public String house;      // 房子
    public String service_time;      // 时间
    public String community_name;      // 社区名称
    public String community_head;      // 负责人
    public String service_mobile;      // 联系电话

    @Override
    public String toString() {
        return "WXJLEntity{" +
                "order_no='" + order_no + '\'' +
                ", id='" + id + '\'' +
                ", describe='" + describe + '\'' +
                ", status='" + status + '\'' +
                ", confirm_time='" + confirm_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", mobile='" + mobile + '\'' +
                ", region='" + region + '\'' +
                ", service_snap='" + service_snap + '\'' +
                ", commit_time='" + commit_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", images='" + images + '\'' +
                ", status_text='" + status_text + '\'' +
                ", house='" + house + '\'' +
                ", service_time='" + service_time + '\'' +
                ", community_name='" + community_name + '\'' +
                ", community_head='" + community_head + '\'' +
                ", service_mobile='" + service_mobile + '\'' +
                '}';
    }
}
