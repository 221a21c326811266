/*
 * Groups the cart goods (CarlListsEntity) that belong to one store.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车中一个店铺的商品
 */
public class CarlListEntity implements Serializable {
    public List<CarlListsEntity> goods;
}
