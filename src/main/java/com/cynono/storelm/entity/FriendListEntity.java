/*
 * Holds one friend invitation: its id, its status and a snapshot of the inviting user.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 好友邀请
 */
public class FriendListEntity implements Serializable {
    public String id;
    public int status;               // 0 待处理
    public UserEntity passive_snap;  // 邀请人
}
