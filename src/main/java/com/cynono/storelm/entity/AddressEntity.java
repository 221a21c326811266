package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressEntity implements Serializable {
    public String id;
    public String name;   // 收货人
    public String phone;  // 手机号
    public String pca;    // 省市区
    public String add;    // 详细地址
    public String tag;    // 地址类型
}
