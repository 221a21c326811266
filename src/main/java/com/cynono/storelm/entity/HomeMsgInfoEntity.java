/*
 * Holds id, title, tips and a long create_time for one message, the object nested in
 * HomeMsgEntity.info; toString prints all four quoted.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (消息内容Entity)
 */
public class HomeMsgInfoEntity implements Serializable {
    /**
     * id : 1
     * title : 消息测试
     * tips : 消息测试测试啊发发发发发达发
     * create_time : 9999-12-04 23:59:59
     */

    public String id;
    public String title;
    public String tips;
    /**
     * create_time is a number, not formatted text.
     */
    public long create_time;

    @Override
    public String toString() {
        return "HomeMsgInfoEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", tips='" + tips + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
