package com.cynono.storelm.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 购物车商品（我的购物车）. The cart screen hands its chosen items to the order screen as JSON
 * ("cartJson"), which reads them as OrderPayListEntity: they are written under its names.
 */
public class CartEntity implements Serializable {
    @JSONField(name = "goods_id")
    public String id;
    public String store_id;  // 店铺id
    @JSONField(name = "goods_name")
    public String title;     // 商品名称
    @JSONField(name = "goods_pic")
    public String logo;      // 商品图片
    @JSONField(name = "goods_price")
    public float price;      // 价格
    @JSONField(name = "goods_num")
    public int count;        // 数量
    public int is_shopping;  // 配送方式
    public boolean isSelect; // 是否选中（本地）
}
