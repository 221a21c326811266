/*
 * Holds one complaint or suggestion record: id, name, phone, message, type, three long time
 * fields, an image array, uid, store_id and accept text. toString prints every field quoted.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (投诉建议)
 */
public class JianYiEntity implements Serializable {

    /**
     * id : 1
     * name : 张三
     * phone : 手机号
     * msg : 太阳花开的象征哦萨拉房间哦i刷卡健康哦数据库卡机
     * type : 物业
     * create_time : 1545969154
     * update_time : 1545969154
     * delete_time : 0
     * images : ["1545969148.85196.image","1545969148.71767.image"]
     * uid : 2457
     * store_id : 52
     * accept :
     */

    public String id;
    public String name;
    public String phone;
    public String msg;
    public String type;
    /**
     * The three time fields are longs, unlike the String times in JRModel, so they can be compared
     * directly; unset they read 0.
     */
    public long create_time;
    public long update_time;
    public long delete_time;
    /**
     * images stays null until assigned, so check it before iterating.
     */
    public String[] images;
    public String uid;
    public String store_id;
    public String accept;

    @Override
    public String toString() {
        return "JianYiEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", msg='" + msg + '\'' +
                ", type='" + type + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", delete_time='" + delete_time + '\'' +
                ", images='" + images + '\'' +
                ", uid='" + uid + '\'' +
                ", store_id='" + store_id + '\'' +
                ", accept='" + accept + '\'' +
                '}';
    }
}
