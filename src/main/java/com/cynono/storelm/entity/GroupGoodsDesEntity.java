/*
 * Holds the detail page of one group-buy item: its group price against the original price, sales,
 * carousel and detail images, description texts, the seller and the deal's terms. The nested
 * GbuyEntity gathers those terms in one place: assurance, validity period, usable hours, the usage
 * rule and the package contents.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 团购商品详情
 */
public class GroupGoodsDesEntity implements Serializable {
    public String id;
    public String uid;                    // 商家用户id
    public String title;                  // 标题
    public String logo;                   // 图片
    public float price;                   // 团购价
    public float oprice;                  // 原价
    public int sales;                     // 销量
    public String[] images_ary;           // 轮播图
    public String describe;               // 描述
    public String[] pics_ary;             // 详情图
    public String guide;                  // 预约说明
    public String evalable;               // 购买须知
    public GroupGoodsStoreEntity store;   // 商家信息
    public GbuyEntity gbuy;               // 团购信息

    /**
     * 团购信息
     */
    public static class GbuyEntity implements Serializable {
        public HomeGroupAssureEntity assure;               // 保障
        public GroupGoodsValidEntity valid_time;           // 有效期
        public GroupGoodsUserEntity use_time;              // 使用时间
        public String use_rule;                            // 使用规则
        /**
         * Each entry is one package section, a GroupGoodsMenuinfoEntity with a title and its
         * lines.
         */
        public List<GroupGoodsMenuinfoEntity> menu_info;   // 套餐内容
    }
}
