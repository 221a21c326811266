/*
 * Holds one home-page activity: its id, title, image and the route it opens.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 首页活动列表
 */
public class ActivityListEntity implements Serializable {
    public String id;
    public String title;  // 标题
    public String image;  // 图片
    public String route;  // 活动链接
}
