/*
 * Holds a store as shown to users, with nested goods lists, user lists, KYC data and review
 * figures. Two helpers turn stored text into display values, both using fastjson with
 * CommonEntity. getLable returns up to three labels from either plain text or a JSON object.
 * getWorkDays turns a JSON array of checked weekdays into a joined string, or 每天 when no days are
 * given or all seven are checked. Both helpers read only their own field and change no state.
 */
package com.cynono.storelm.entity;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StoreEntity implements Serializable {
    public String id;
    public String store_id;
    /**
     * A nested HomeLietStringEntity object. The bus_hours and bus_hours_1 Strings are separate raw
     * fields, and getWorkDays reads bus_hours_1.
     */
    public HomeLietStringEntity business_hours;
    public String crown_img;
    public String ico;
    public String addr;
    public String industry;
    public int is_business;
    public String industry_level_end;
    public String per_customer;
    public String set_comment;
    public String title;
    public String logo;
    public String images;
    public String is_return_gold;
    public int is_shopping;
    /**
     * A parsed list of ContentEntity. Nothing in this class fills it from other fields.
     */
    public List<ContentEntity> content_arr;
    public String tips;
    public String bus_hours;
    public String phone;
    public String address;
    public int is_cobr;
    public int is_im;
    public double log;
    public double lat;
    public String distance;
    public float a_score;
    public int a_sales;
    public String a_service;
    public String a_eva_nums;
    public String a_profit;
    public String create_time;
    public String update_time;
    public int group_sales;
    public int group_b_sales;//拼团销量
    public int group_b_count;//拼团次数
    public int last_time;
    /**
     * Printed through Arrays.toString in toString, so its elements appear in the log output.
     */
    public String[] new_lable;

    /**
     * goods_lists, list and goods are three separate ShopEntity lists. None is derived from
     * another here, so a caller must know which one the data filled.
     */
    public List<ShopEntity> goods_lists;
    public List<String> idno_ary;
    public String license;
    public List<String> license_ary;
    public String guide;
    public String assure;
    public String lable;
    public String bus_hours_1;
    public ShopEntity order_info;
    public List<ShopEntity> list;
    public ShopEntity shopEntity;
    public List<UserEntity> user_list;
    public List<ShopEntity> goods;
    public int group_b_num;
    public String return_gold_percent;
    public String uid;
    public String sn;
    public String description;
    public StoreKycEntity kyc;
    public String video;


    /**
     * Returns labels for display. If lable has no '{', the whole string becomes a single label,
     * even if it contains commas. Otherwise lable is parsed as a JSON object, and the non-empty
     * group1 through group8 are collected in order, then cut to the first three. A null or empty
     * lable gives an empty list. Malformed JSON makes fastjson throw, and this method does not
     * catch it.
     */
    public List<String> getLable() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(lable)) {
            // Only the presence of '{' decides which path runs, so plain text that contains a
            // brace is sent to the JSON parser.
            if (!lable.contains("{")) {
                list.add(lable);
            } else {
                CommonEntity entity = JSON.parseObject(lable, CommonEntity.class);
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
                // only the first three labels are kept
                if (list.size() > 3) {
                    // subList returns a view backed by the longer list. For example, five
                    // non-empty groups give a three-item view of the first three.
                    list = list.subList(0, 3);
                }
            }
        }
        return list;
    }

    /**
     * Builds the working-days text from bus_hours_1, a JSON array of CommonEntity items with name
     * and checked. The names of checked items are joined with 、, and the trailing separator is
     * removed. For example, two checked items A and B give A、B. No checked items give an empty
     * string. An empty bus_hours_1, or seven or more checked items, give 每天. Malformed JSON makes
     * fastjson throw, and this method does not catch it.
     */
    public String getWorkDays() {
        String str = "";
        if (TextUtils.isEmpty(bus_hours_1)) {
            str = "每天";
        } else {
            int index = 0;

            // index counts the checked items only, so unchecked entries do not count toward the
            // seven-day test below.
            List<CommonEntity> list = JSON.parseArray(bus_hours_1, CommonEntity.class);
            for (CommonEntity entity : list) {
                if (entity.checked) {
                    index++;
                    str += entity.name + "、";
                }
            }

            if (!TextUtils.isEmpty(str)) {
                // Removes exactly one character, which is the one-character separator added after
                // the last name.
                str = str.substring(0, str.length() - 1);
            }

            // all seven days checked
            if (index >= 7) {
                str = "每天";
            }
        }
        return str;
    }


    /**
     * Prints new_lable through Arrays.toString. The nested lists and objects are printed by their
     * own toString.
     */
    @Override
    public String toString() {
        return "StoreEntity{" +
                "id='" + id + '\'' +
                ", new_lable='" + Arrays.toString(new_lable) + '\'' +
                ", business_hours='" + business_hours + '\'' +
                ", crown_img='" + crown_img + '\'' +
                ", ico='" + ico + '\'' +
                ", addr='" + addr + '\'' +
                ", industry='" + industry + '\'' +
                ", sn='" + sn + '\'' +
                ", industry='" + description + '\'' +
                ", is_business='" + is_business + '\'' +
                ", industry_level_end='" + industry_level_end + '\'' +
                ", per_customer='" + per_customer + '\'' +
                ", set_comment='" + set_comment + '\'' +
                ", title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", images='" + images + '\'' +
                ", tips='" + tips + '\'' +
                ", bus_hours='" + bus_hours + '\'' +
                ", phone='" + phone + '\'' +
                ", address='" + address + '\'' +
                ", is_cobr='" + is_cobr + '\'' +
                ", log=" + log +
                ", lat=" + lat +
                ", a_score=" + a_score +
                ", a_sales=" + a_sales +
                ", a_service='" + a_service + '\'' +
                ", a_eva_nums='" + a_eva_nums + '\'' +
                ", a_profit='" + a_profit + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", goods_lists=" + goods_lists +
                ", idno_ary=" + idno_ary +
                ", license=" + license +
                ", license_ary=" + license_ary +
                ", guide='" + guide + '\'' +
                ", assure='" + assure + '\'' +
                ", lable='" + lable + '\'' +
                ", bus_hours_1='" + bus_hours_1 + '\'' +
                ", order_info=" + order_info +
                ", is_im=" + is_im +
                ", list=" + list +
                ", is_shopping=" + is_shopping +
                ", return_gold_percent=" + return_gold_percent +
                ", is_return_gold=" + is_return_gold +
                ", content_arr=" + content_arr +
                ", video=" + video +
                ", kyc=" + kyc +
                '}';
    }
}
