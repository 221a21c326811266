/*
 * Holds a user's profile, balances and session data: ids, IM credentials, contact details,
 * invitation data, counters and a token. All fields are public and toString is the only method; it
 * prints every field except id and create_time.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 用户实体
 */

public class UserEntity implements Serializable {
    public String uid;       // 用户Id
    /**
     * id and uid are separate fields; code that reads one does not see a value written to the
     * other.
     */
    public String id;        // 拼团订单里的用户Id
    public String sn;        // 长码
    public String im_id;     // IM ID
    public String im_sign;   // IM 签名
    public String nickname;  // 昵称
    public String name;      // 用户名
    public String phone;     // 手机号
    public String avatar;    // 头像
    public String inv_code;  // 邀请码
    /**
     * inv_num is a String even though it is a count, so parse it before comparing or adding, e.g.
     * Integer.parseInt("3") + 1 gives 4.
     */
    public String inv_num;   // 邀请数
    public String parent_uid;// 父UID
    public String role;      // 角色
    /**
     * amount and gold are float, so a balance such as 0.1 is held only approximately; round before
     * showing or comparing.
     */
    public float amount;    //用户余额
    public float gold;      //总金豆
    public int no_coll;
    public int no_store_coll;
    public int no_brow;
    public int no_coupon;
    public String invite_url; //邀请链接
    /**
     * create_time is a long, unlike the String times in most sibling entities; this class does not
     * fix whether it counts seconds or milliseconds.
     */
    public long create_time; //创建时间
    public int is_sign;
    public String token;

    @Override
    public String toString() {
        return "UserEntity{" +
                "uid='" + uid + '\'' +
                ", sn='" + sn + '\'' +
                ", im_id='" + im_id + '\'' +
                ", im_sign='" + im_sign + '\'' +
                ", nickname='" + nickname + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", avatar='" + avatar + '\'' +
                ", inv_code='" + inv_code + '\'' +
                ", inv_num='" + inv_num + '\'' +
                ", parent_uid='" + parent_uid + '\'' +
                ", role='" + role + '\'' +
                ", amount=" + amount +
                ", gold=" + gold +
                ", no_coll=" + no_coll +
                ", no_store_coll=" + no_store_coll +
                ", no_brow=" + no_brow +
                ", no_coupon=" + no_coupon +
                ", invite_url=" + invite_url +
                ", is_sign=" + is_sign +
                ", token=" + token +
                '}';
    }
}
