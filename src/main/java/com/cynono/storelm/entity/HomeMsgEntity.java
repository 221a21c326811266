/*
 * Wraps a nested HomeMsgInfoEntity, an unread count and an image path; toString embeds the info
 * object's own text, or null when info is unset.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (消息Entity)
 */
public class HomeMsgEntity implements Serializable {
    /**
     * info : {"id":"1","title":"消息测试","tips":"消息测试测试啊发发发发发达发","create_time":"9999-12-04 23:59:59"}
     * unread : 0
     * img : /static/img/ic_home_msg_voice.png?v=
     */

    public HomeMsgInfoEntity info;
    /**
     * unread is an int, so an unset count reads as 0.
     */
    public int unread;
    public String img;

    @Override
    public String toString() {
        return "HomeMsgEntity{" +
                "info='" + info + '\'' +
                ", unread='" + unread + '\'' +
                ", img='" + img + '\'' +
                '}';
    }
}
