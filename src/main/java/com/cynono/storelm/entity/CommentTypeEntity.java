/*
 * Holds a store's review counts for each filter tab, each kept as a string rather than a number.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 店铺评价数量
 */
public class CommentTypeEntity implements Serializable {
    public String all_count;  // 全部
    public String youtu;      // 有图
    public String chaping;    // 差评
    public String haoping;    // 好评
}
