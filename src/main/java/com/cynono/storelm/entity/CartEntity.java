package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 购物车商品（我的购物车）
 */
public class CartEntity implements Serializable {
    public String id;
    public String store_id;  // 店铺id
    public String title;     // 商品名称
    public String logo;      // 商品图片
    public float price;      // 价格
    public int count;        // 数量
    public int is_shopping;  // 配送方式
    public boolean isSelect; // 是否选中（本地）
}
