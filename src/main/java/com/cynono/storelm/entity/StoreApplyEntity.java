/*
 * Holds a store application as plain public fields with no logic beyond toString. The position is
 * kept as two doubles, and the image, ID-document and licence values are Strings.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 店铺申请
 */

public class StoreApplyEntity implements Serializable {
    public String id;
    public String uid;
    public String sn;//申请的编号
    public String title;//店铺的名称
    public String industry;//行业分类
    public String name;//负责人姓名
    public String phone;//负责人电话
    public String address;//店铺地址
    /**
     * Doubles default to 0.0, so an unset position reads as the point 0,0 rather than as missing.
     */
    public double log;//经度
    public double lat;//纬度
    public String image;//店铺门头照
    public String idno;//身份证正反面
    public String license;//营业执照
    public String avg_amount;//人均金额
    /**
     * This class gives no meaning to any status value. The field is also not part of toString
     * output.
     */
    public int status;

    @Override
    public String toString() {
        // Quotes the String fields but prints the two coordinates bare.
        return "StoreApplyEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", sn='" + sn + '\'' +
                ", title='" + title + '\'' +
                ", industry='" + industry + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", log=" + log +
                ", lat=" + lat +
                ", image='" + image + '\'' +
                ", idno='" + idno + '\'' +
                ", license='" + license + '\'' +
                ", avg_amount='" + avg_amount + '\'' +
                '}';
    }
}
