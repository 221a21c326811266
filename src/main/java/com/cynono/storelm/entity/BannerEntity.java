/*
 * Holds one carousel slide: the image shown and its title.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 轮播图
 */
public class BannerEntity implements Serializable {
    public String image;  // 图片
    public String title;  // 标题
}
