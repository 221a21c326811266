package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 购物车商品
 */
public class CarlListsEntity implements Serializable {
    public String id;
    public String store_id;     // 店铺id
    public String goods_id;     // 商品id
    public String goods_name;   // 商品名称
    public String goods_pic;    // 商品图片
    public String goods_price;  // 价格
    public String old_price;    // 原价
    public int goods_num;       // 数量
    public int is_shopping;     // 配送方式
}
