/*
 * Holds img, url, type and code strings for the slot referenced by HomeActivityEntity.right_up;
 * the fields match HomeLeftEntity and HomeRightDownEntity, and toString prints all four.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (首页活动右上活动实体)
 */
public class HomeRightUpEntity implements Serializable{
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
        return "HomeRightUpEntity{" +
                "img='" + img + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
