/*
 * Holds the phone number of the friend an invite code matched.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 按邀请码查到的好友
 */
public class CodeFriendEntity implements Serializable {
    public String phone;  // 手机号
}
