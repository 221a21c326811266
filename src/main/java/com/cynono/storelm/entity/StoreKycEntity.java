/*
 * Holds a store's KYC and identity data as public fields, all of them Strings. Coordinates, image
 * lists and codes are kept as received text, and nothing here parses them. The only method is
 * toString, which prints every field in single quotes.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class StoreKycEntity implements Serializable {
    public String id;
    public String uid;
    public String sn;//申请的编号
    public String title;//店铺的名称
    public String industry;//行业分类
    public String name;//负责人姓名
    public String phone;//负责人电话
    public String avg_amount;//人均金额

    public String address;
    public String address_1;
    /**
     * Coordinates are Strings here, while StoreApplyEntity and StoreEntity use doubles. They must
     * be parsed before any distance or map use, and a null or non-numeric value fails that parse.
     */
    public String log;
    public String lat;
    public String image;
    public String license;//营业执照
    public String idno;//正反面
    public String remark;
    public String take;
    public String delete_time;
    public String city_id;
    public String province_id;
    public String area_id;
    public String store_no;
    public String merchant_code;
    public String kyc_type;
    /**
     * kyc_type, kyc_code, kyc_option and kyc_partner_id are free text here. This class defines no
     * allowed values for them.
     */
    public String kyc_code;
    public String kyc_option;
    public String kyc_partner_id;
    public String menu_id;
    /**
     * idno_ary and license_ary are single Strings here, while StoreEntity declares the same names
     * as List<String>. Code that copies between the two types must convert them.
     */
    public String idno_ary;
    public String license_ary;

    @Override
    public String toString() {
        // Prints license twice, and each value appears in single quotes.
        return "StoreKycEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", sn='" + sn + '\'' +
                ", title='" + title + '\'' +
                ", industry='" + industry + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", avg_amount='" + avg_amount + '\'' +
                ", address='" + address + '\'' +
                ", address_1='" + address_1 + '\'' +
                ", log='" + log + '\'' +
                ", lat='" + lat + '\'' +
                ", image='" + image + '\'' +
                ", license='" + license + '\'' +
                ", idno='" + idno + '\'' +
                ", license='" + license + '\'' +
                ", remark='" + remark + '\'' +
                ", take='" + take + '\'' +
                ", delete_time='" + delete_time + '\'' +
                ", city_id='" + city_id + '\'' +
                ", province_id='" + province_id + '\'' +
                ", area_id='" + area_id + '\'' +
                ", store_no='" + store_no + '\'' +
                ", merchant_code='" + merchant_code + '\'' +
                ", kyc_type='" + kyc_type + '\'' +
                ", kyc_code='" + kyc_code + '\'' +
                ", kyc_option='" + kyc_option + '\'' +
                ", kyc_partner_id='" + kyc_partner_id + '\'' +
                ", menu_id='" + menu_id + '\'' +
                ", idno_ary='" + idno_ary + '\'' +
                ", license_ary='" + license_ary + '\'' +
                '}';
    }
}
