/*
 * Wraps a store's group-buy offers as a single list of GroupListEntity.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺团购列表
 */
public class GroupEntity implements Serializable {
    public List<GroupListEntity> list;
}
