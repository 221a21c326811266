package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 收藏的店铺
 */
public class CobrStoreListEntity implements Serializable {
    public String store_id;  // 店铺id
    public String title;     // 店铺名称
    public String logo;      // 店铺Logo
    public String address;   // 地址
    public boolean isSelect; // 是否选中（本地）
}
