package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * One photo or video of a store, an item of StoreEntity.content_arr.
 */
public class ContentEntity implements Serializable {
    public String image;
}
