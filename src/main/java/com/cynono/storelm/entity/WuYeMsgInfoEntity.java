/*
 * Holds the full body of one property notice: title, image, synopsis, content and creation time,
 * all strings; toString prints all five, including the whole content.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class WuYeMsgInfoEntity implements Serializable {
    public String title;  // 标题
    public String image;  // 图片
    public String synopsis; //简介
    public String content;
    public String create_time;

    @Override
    public String toString() {
        return "WuYeMsgInfoEntity{" +
                "title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
