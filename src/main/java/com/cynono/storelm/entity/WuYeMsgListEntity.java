/*
 * Holds one entry in a list of property notices: the notice id and the owning property id, with
 * title, image, synopsis, content and creation time. Every field is a string, and toString prints
 * all seven.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class WuYeMsgListEntity implements Serializable {
    public String property_id;  // 物业Id
    public String id;  // ID
    public String title; // 标题
    public String image;   // 图片
    public String content; //内容
    public String synopsis;    // 简介
    public String create_time;     // 创建时间

    @Override
    public String toString() {
        return "WuYeMsgListEntity{" +
                "property_id='" + property_id + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", content='" + content + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
