/*
 * Describes one goods item: its price, stock and sales figures, the owning store and a list of
 * users, all held as public fields. The only logic is getDescribe, which turns the JSON text in
 * describe into a list of non-empty group strings using fastjson and CommonEntity. The nested
 * CommonEntity, StoreEntity and UserEntity values sit in the same object, so Java serialization of
 * an instance needs those types to be Serializable as well.
 */
package com.cynono.storelm.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopEntity implements Serializable {
    public String id;
    public String store_id;
    public String store_name;
    public String menu_id;
    public String title;
    public String cate_id;
    public String code;
    public String goods_id;
    public int stock;
    /**
     * Both prices are floats, so amounts such as 0.1 are stored only approximately. Any arithmetic
     * on them carries float rounding.
     */
    public float oprice;//兑换原价
    public float price;//原价
    public String spec;
    public String away;
    public String away_range;
    public String logo;
    public String images;
    /**
     * Declared as Object, so its shape depends on what is assigned. A reader has to check its type
     * before using it.
     */
    public Object gbuy;
    /**
     * Raw JSON text that getDescribe parses. It is left unparsed in the field itself.
     */
    public String describe;
    public int virtual_sales;
    public String sort;
    public String create_time;
    public String pay_type_text;
    public String pay_time;
    public int collect;
    /**
     * Ready-made lists, separate from the images string. Nothing in this class fills one from the
     * other.
     */
    public List<String> images_ary;
    public List<String> pics_ary;
    public int nums;
    public double score;
    public int product_views; //浏览量
    public float percent;
    public int sales;//销量
    public String guide;
    public String assure;
    public String desk_cate_id;
    public int active;
    public String update_time;
    public String limit_q;
    public String sta_time;
    public String end_time;
    public int profit;
    public int coll_nums;
    public int sche;
    public int count;
    public String address;
    public String distance;
    public CommonEntity order;
    public StoreEntity store_info;
    public List<UserEntity> user_info;
    public int cobr_count;
    public int group_b_sales;//拼团销量
    public int group_b_count;//开团次数
    /**
     * Counted in seconds, per its own note. An int holds up to about 68 years of seconds, so
     * overflow is not a practical concern.
     */
    public int last_time;//剩余时间,秒
    public int is_shopping;//0-没加入 1-已加入

    /**
     * Parses describe as a JSON object into CommonEntity, then adds group1 through group8 in that
     * order, skipping any that are null or empty. For example, {"group1":"a","group3":"b"} gives
     * ["a","b"]. An empty or null describe gives a new empty list rather than null. Malformed JSON
     * makes fastjson throw, and this method does not catch it.
     */
    public List<String> getDescribe() {
        List<String> list = new ArrayList<>();
        // TextUtils.isEmpty treats both null and "" as empty, so the parse runs only on non-empty
        // text.
        if (!TextUtils.isEmpty(describe)) {
            CommonEntity entity = JSON.parseObject(describe, CommonEntity.class);
            if (!TextUtils.isEmpty(entity.group1)) {
                list.add(entity.group1);
            }
            if (!TextUtils.isEmpty(entity.group2)) {
                list.add(entity.group2);
            }
            if (!TextUtils.isEmpty(entity.group3)) {
                list.add(entity.group3);
            }
            if (!TextUtils.isEmpty(entity.group4)) {
                list.add(entity.group4);
            }
            if (!TextUtils.isEmpty(entity.group5)) {
                list.add(entity.group5);
            }
            if (!TextUtils.isEmpty(entity.group6)) {
                list.add(entity.group6);
            }
            if (!TextUtils.isEmpty(entity.group7)) {
                list.add(entity.group7);
            }
            if (!TextUtils.isEmpty(entity.group8)) {
                list.add(entity.group8);
            }
        }
        return list;
    }

    @Override
    public String toString() {
        // Prints a subset of the fields. Values it leaves out, such as store_name, address and
        // distance, do not appear in log output.
        return "ShopEntity{" +
                "id='" + id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", menu_id='" + menu_id + '\'' +
                ", title='" + title + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", code='" + code + '\'' +
                ", stock=" + stock +
                ", oprice=" + oprice +
                ", price=" + price +
                ", spec='" + spec + '\'' +
                ", away='" + away + '\'' +
                ", away_range='" + away_range + '\'' +
                ", logo='" + logo + '\'' +
                ", images='" + images + '\'' +
                ", gbuy=" + gbuy +
                ", describe='" + describe + '\'' +
                ", virtual_sales=" + virtual_sales +
                ", sort='" + sort + '\'' +
                ", create_time='" + create_time + '\'' +
                ", pay_type_text='" + pay_type_text + '\'' +
                ", create_time='" + create_time + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", collect=" + collect +
                ", images_ary=" + images_ary +
                ", nums=" + nums +
                ", score=" + score +
                ", guide='" + guide + '\'' +
                ", assure='" + assure + '\'' +
                ", sales=" + sales +
                ", active=" + active +
                ", desk_cate_id='" + desk_cate_id + '\'' +
                ", limit_q='" + limit_q + '\'' +
                ", sta_time='" + sta_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", profit=" + profit +
                ", coll_nums=" + coll_nums +
                ", sche=" + sche +
                ", goods_id='" + goods_id + '\'' +
                ", count=" + count +
                ", store_info=" + store_info +
                ", group_b_sales=" + group_b_sales +
                ", group_b_count=" + group_b_count +
                ", last_time=" + last_time +
                ", user_info=" + user_info +
                ", is_shopping=" + is_shopping +
                '}';
    }
}
