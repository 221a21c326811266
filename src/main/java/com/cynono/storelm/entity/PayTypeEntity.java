/*
 * Describes one payment option with a display name, an icon and a one-letter type code;
 * PayInfoEntity holds a list of these.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class PayTypeEntity implements Serializable {

    public String name;     //支付方式
    public String icon;     //支付方式 图标
    public String type;     //支付方式  标识 W：微信，B：余额 A:支付宝  V:积分支付


    @Override
    public String toString() {
        return "PayTypeEntity{" +
                "name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
