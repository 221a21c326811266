/*
 * Generic holder of a list of T, an int count and a double total.
 */
package com.cynono.storelm.entity;

import java.util.List;

/**
 * Description: (分享好友Entity 待定)
 */
public class InviteEntity<T> {
    public List<T> lists;
    public int nums;
    public double total;
}
