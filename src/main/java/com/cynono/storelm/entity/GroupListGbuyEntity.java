/*
 * Holds the deal terms of one group-buy listing: discount, quota flag and count, stock, usage and
 * validity text, price and a nested GroupListAssureEntity with refund tags; toString prints every
 * field on one line.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (团购)
 */
public class GroupListGbuyEntity implements Serializable {

    /**
     * discount : 折扣
     * is_quota : 是否限购
     * use_rule : 可使用,不可重复使用,提前预约,支持无条件退,支持随心退
     * use_time : 使用时间
     * valid_time : 有效日期
     * group_stock : 库存
     * consume_info : 消费时间
     * quota_number : 限制数量
     * group_buying_price : 售价
     * assure : {"pre":[],"back":["过期退","随时退"]}
     */

    public int discount;
    /**
     * is_quota and quota_number are ints, so when they are left unset they read 0 rather than
     * null.
     */
    public int is_quota;
    public String use_rule;
    public String use_time;
    public String valid_time;
    public int group_stock;
    public String consume_info;
    public int quota_number;
    public float group_buying_price;
    /**
     * assure is serialized along with this object, so GroupListAssureEntity must stay
     * Serializable; its two lists are written with it.
     */
    public GroupListAssureEntity assure;

    @Override
    public String toString() {
        return "GroupListGbuyEntity{" +
                "discount='" + discount + '\'' +
                ", is_quota='" + is_quota + '\'' +
                ", use_rule='" + use_rule + '\'' +
                ", use_time='" + use_time + '\'' +
                ", valid_time='" + valid_time + '\'' +
                ", group_stock='" + group_stock + '\'' +
                ", consume_info='" + consume_info + '\'' +
                ", quota_number='" + quota_number + '\'' +
                ", group_buying_price='" + group_buying_price + '\'' +
                ", assure='" + assure + '\'' +
                '}';
    }
}
