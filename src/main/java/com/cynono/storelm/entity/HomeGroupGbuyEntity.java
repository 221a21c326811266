/*
 * Holds the deal terms of a home-page group-buy item: discount, quota flag and count, stock,
 * price, usage rule, a nested HomeGroupTimeEntity for use time, validity text, consume_info lines
 * and a nested HomeGroupAssureEntity. toString prints consume_info through Arrays.toString and the
 * nested objects through their own toString.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Description: (团购)
 */
public class HomeGroupGbuyEntity implements Serializable{
    /**
     * discount : 10
     * is_quota : 1
     * use_rule : 不可重复使用,提前预约,支持随心退
     * use_time : [{"end":"周一至周四 11:30至13:00"},{"end":"周六至周日 00:00至23:59"}]
     * valid_time : [{"end":"即日起至0018-01-31"}]
     * group_stock : 12
     * consume_info : ["1.消费者必须在0030-01-20前到店消费,并在0030-01-20前出示此凭证","2.超时或者团购代金券过期,团购代金券自动失效","3.团购产品必须在购买日至0018-01-31前使用有效","支持提前预约,提前*天到店尚可使用"]
     * quota_number : 12
     * group_buying_price : 100.00
     * assure : {"pre":[],"back":["过期退","随时退","不可叠加","限量99份"]}
     */
    public int discount;
    public int is_quota;
    public String use_rule;
    /**
     * use_time is a single HomeGroupTimeEntity, while valid_time is plain text, so the two are
     * read differently.
     */
    public HomeGroupTimeEntity use_time;
    public String valid_time;
    public int group_stock;
    public int quota_number;
    public float group_buying_price;
    public HomeGroupAssureEntity assure;
    /**
     * consume_info is an array of text lines; a null array prints as null in toString.
     */
    public String[] consume_info;

    @Override
    public String toString() {
        return "HomeGroupGbuyEntity{" +
                "discount='" + discount + '\'' +
                ", is_quota='" + is_quota + '\'' +
                ", use_rule='" + use_rule + '\'' +
                ", use_time='" + use_time + '\'' +
                ", valid_time='" + valid_time + '\'' +
                ", group_stock='" + group_stock + '\'' +
                ", consume_info='" + Arrays.toString(consume_info) + '\'' +
                ", quota_number='" + quota_number + '\'' +
                ", group_buying_price='" + group_buying_price + '\'' +
                ", assure='" + assure + '\'' +
                '}';
    }
}
