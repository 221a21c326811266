/*
 * Holds the company part of a renovation order: firm name, contact name and phone, legal person
 * and license, all strings. ZhuangXiuInfoEntity nests it as unit, and toString prints all five.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 *  认证信息订单企业实体
 *
 */

public class ZhuangXiuUnitInfoEntity implements Serializable {
    public String head_firm;  //企业名称
    public String head_name; // 联系人姓名
    public String head_mobile;     // 联系人手机号
    public String legal_person; // 法人
    public String license; // 营业执照

    @Override
    public String toString() {
        return "ZhuangXiuUnitInfoEntity{" +
                "head_firm='" + head_firm + '\'' +
                ", head_name='" + head_name + '\'' +
                ", head_mobile='" + head_mobile + '\'' +
                ", legal_person='" + legal_person + '\'' +
                ", license='" + license + '\'' +
                '}';
    }
}
