/*
 * Holds one like entry as three public strings, a nickname, an avatar and a creation time, with a
 * toString that quotes each value.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class LtContentLikeEntity implements Serializable {

    public String nickname;

    public String avatar;

    public String create_time;

    @Override
    public String toString() {
        return "LtContentLikeEntity{" +
                "nickname='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
