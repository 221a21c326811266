/*
 * Holds one section of a group-buy package: a title and its lines.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 团购商品-套餐内容
 */
public class GroupGoodsMenuinfoEntity implements Serializable {
    public String title;  // 标题
    public String[] list; // 内容
}
