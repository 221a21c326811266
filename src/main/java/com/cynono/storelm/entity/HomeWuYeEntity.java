/*
 * Holds four Strings, id, name, nickname and inv_code, with no other behaviour; toString prints
 * each quoted, showing null for any unset field.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * @Description:物业信息实体
 */
public class HomeWuYeEntity implements Serializable {
    public String id;
    public String name;
    public String nickname;
    public String inv_code;

    @Override
    public String toString() {
        return "HomeWuYeEntity{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", nickname='" + nickname + '\'' +
                ", inv_code='" + inv_code + '\'' +
                '}';
    }
}
