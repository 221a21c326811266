/*
 * Holds img, url, type and code strings for the slot that HomeActivityEntity.left refers to;
 * toString prints all four quoted, null when unset.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (首页活动左侧活动实体)
 */
public class HomeLeftEntity implements Serializable{
    /**
     * img : 图片路径
     * url :
     * type :
     * code :
     */

    public String img;
    public String url;
    public String type;
    public String code;

    @Override
    public String toString() {
        return "HomeLeftEntity{" +
                "img='" + img + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
