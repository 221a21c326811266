/*
 * Holds a cart split into per-store goods groups, plus total item count and price.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺购物车
 */
public class CarlListtEntity implements Serializable {
    public List<CarlListEntity> list;
    public int count;    // 商品总数
    public float price;  // 总价
}
