/*
 * Holds one complaint or repair post, typed 1 or 2, with the poster's name, phone and description,
 * linked order, house and community ids, the handling result with its images and two int ratings,
 * an appraisal, image arrays and long timestamps.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class PostInfoEntity implements Serializable {

    public String id ;   //ID
    public String name ;   //姓名
    public String phone ;  //电话
    public String msg ;  //问题描述
    public int type ;  //1=投诉，2=报修
    public String order_sn;
    public String house_id;
    public String community_id;
    public long dispose_time;
    public String dispose_content;
    /**
     * dispose_images and images are String arrays; string concatenation in toString prints each
     * array's type and hash code rather than its elements.
     */
    public String[] dispose_images;
    /**
     * dispose_speed and dispose_attitude are ints that stay 0 until assigned, so an unrated post
     * and a rating of 0 look the same.
     */
    public int dispose_speed;
    public int dispose_attitude;

    public String appraise_content;
    public long create_time;
    public long update_time;
    public long delete_time;
    public String[] images;
    public String uid;

    public String store_id;
    /**
     * An int that stays 0 until assigned.
     */
    public int accept;
    public String community_name;

    @Override
    public String toString() {
        return "PostInfoEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", msg='" + msg + '\'' +
                ", type='" + type + '\'' +
                ", order_sn='" + order_sn + '\'' +
                ", house_id='" + house_id + '\'' +
                ", community_id='" + community_id + '\'' +
                ", dispose_time='" + dispose_time + '\'' +
                ", dispose_content='" + dispose_content + '\'' +
                ", dispose_images='" + dispose_images + '\'' +
                ", dispose_speed='" + dispose_speed + '\'' +
                ", dispose_attitude='" + dispose_attitude + '\'' +
                ", appraise_content='" + appraise_content + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", delete_time='" + delete_time + '\'' +
                ", images='" + images + '\'' +
                ", uid='" + uid + '\'' +
                ", store_id='" + store_id + '\'' +
                ", accept='" + accept + '\'' +
                ", community_name='" + community_name + '\'' +
                '}';
    }
}
