/*
 * Groups an int activity_switch with three nested activity entries, left, right_up and right_down,
 * each holding image, link, type and code text. toString includes each nested entry's own
 * toString, and an unset entry prints as null.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (首页活动Entity)
 */
public class HomeActivityEntity implements Serializable {
    /**
     * activity_switch : 页面图片状态
     * left : 左侧活动实体
     * right_up : 右上活动实体
     * right_down : 右下活动实体
     */

    public int activity_switch;
    public HomeLeftEntity left;
    public HomeRightUpEntity right_up;
    public HomeRightDownEntity right_down;

    @Override
    public String toString() {
        return "HomeActivityEntity{" +
                "activity_switch='" + activity_switch + '\'' +
                ", left='" + left + '\'' +
                ", right_up='" + right_up + '\'' +
                ", right_down='" + right_down + '\'' +
                '}';
    }
}
