/*
 * Holds one repair order: number, user, region, description, before and after image arrays, an int
 * status with its status_text, several time fields as Strings, house, service and commit details,
 * and the service person's contact fields. All fields are public with no setters; toString prints
 * every field quoted in declaration order.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (报修信息)
 */
public class KeepInfoEntity implements Serializable {

    /**
     * id : 20
     * order_no : 订单号
     * username : 用户名
     * region : 地址
     * describe : 111111111111
     * images : []
     * success_img : []
     * status : 1
     * confirm_time : 0
     * end_time : 0
     * commit_time : 0
     * create_time : 1540173561
     * status_text : 待接单
     * house :
     * service_time :
     * commit_text :
     * commit_number :
     * service_name :
     * service_mobile :
     * service_image :
     * user_phone :
     */

    public String id;
    public String order_no;
    public String username;
    public String region;
    public String describe;
    /**
     * images and success_img are arrays that stay null until assigned, so code must check for null
     * before reading length or elements.
     */
    public String[] images;
    public String[] success_img;
    /**
     * status is an int paired with the separate status_text; nothing here keeps the two in step,
     * so update both together.
     */
    public int status;
    /**
     * confirm_time, end_time, commit_time and create_time are Strings, so any time arithmetic or
     * ordering needs parsing first.
     */
    public String confirm_time;
    public String end_time;
    public String commit_time;
    public String create_time;
    public String status_text;
    public String house;
    public String service_time;
    public String commit_text;
    public String commit_number;
    public String service_name;
    public String service_mobile;
    public String service_image;
    public String user_phone;

    @Override
    public String toString() {
        return "KeepInfoEntity{" +
                "id='" + id + '\'' +
                ", order_no='" + order_no + '\'' +
                ", username='" + username + '\'' +
                ", region='" + region + '\'' +
                ", describe='" + describe + '\'' +
                ", images='" + images + '\'' +
                ", success_img='" + success_img + '\'' +
                ", status='" + status + '\'' +
                ", confirm_time='" + confirm_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", commit_time='" + commit_time + '\'' +
                ", create_time='" + create_time + '\'' +
                ", status_text='" + status_text + '\'' +
                ", house='" + house + '\'' +
                ", service_time='" + service_time + '\'' +
                ", commit_text='" + commit_text + '\'' +
                ", commit_number='" + commit_number + '\'' +
                ", service_name='" + service_name + '\'' +
                ", service_mobile='" + service_mobile + '\'' +
                ", service_image='" + service_image + '\'' +
                ", user_phone='" + user_phone + '\'' +
                '}';
    }
}
