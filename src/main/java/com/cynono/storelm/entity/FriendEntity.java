/*
 * Holds the user's friend list together with today's and total earnings from those friends.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的好友及收益
 */
public class FriendEntity implements Serializable {
    public List<FriendModel> lists;
    public String todayGold;  // 今日收益
    public String totalGold;  // 累计收益
}
