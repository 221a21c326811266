/*
 * Holds one friend as listed: id and contact details, avatar, the earnings they contributed and a
 * ready-made join-time text.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 好友
 */
public class FriendModel implements Serializable {
    public String uid;
    public String name;              // 姓名
    public String phone;             // 手机号
    public String avatar;            // 头像
    public String provide_gold;      // 贡献收益
    public String create_time_text;  // 加入时间
}
