package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entity for many small responses: labels (group1..group8), week days (name, checked), pages
 * (list), store info, cart per store, order counts, …
 */
public class CommonEntity<T> implements Serializable {
    public String group1;
    public String group2;
    public String group3;
    public String group4;
    public String group5;
    public String group6;
    public String group7;
    public String group8;
    public String name;
    public boolean checked;

    public List<T> list;                // 分页数据
    public String id;
    public String title;                // 标题
    public String url;                  // 上传后的图片地址
    public String value;                // 充值金额
    public int status;                  // 1 当前场次
    public String start;                // 开始时间
    public String end;                  // 结束时间
    public String text;                 // 场次状态

    public ShopEntity goods;            // 商品
    public String need_num;             // 还差几人拼成
    public List<UserEntity> user_list;  // 拼团用户

    public double gold;                 // 折扣金
    public double profit;               // 折扣比例
    public String amount;               // 金额

    public StoreEntity store;           // 店铺
    public StoreKycEntity kyc;          // 店铺资质
    public List<CouponEntity> coupon;   // 优惠券
    public int coupon_nums;             // 优惠券数量
    public List<CommonEntity> cate;     // 商品分类
    public int comment_number;          // 评价数量
    public String zs;                   // 全部评价
    public String hp;                   // 好评
    public String yt;                   // 有图
    public String zp;                   // 中评
    public String cp;                   // 差评

    public String store_id;             // 店铺id
    public String store_name;           // 店铺名称
    public int is_shopping;             // 配送方式
    public CartList cart_list;          // 购物车商品

    public int no1;                     // 各状态订单数量
    public int no3;
    public int no4;
    public int no5;
    public int no7;
    public int no9;

    /**
     * cart_list is read through the raw CommonEntity, which erases a List<CartEntity> to List;
     * this class keeps its element type there.
     */
    public static class CartList extends ArrayList<CartEntity> {
    }
}
