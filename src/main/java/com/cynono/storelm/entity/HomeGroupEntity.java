/*
 * Wraps a list of HomeGroupListEntity items; toString prints the list, which calls each item's own
 * toString in turn.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description: (首页团购Entity)
 */
public class HomeGroupEntity implements Serializable {

    public List<HomeGroupListEntity> list;

    @Override
    public String toString() {
        return "HomeGroupEntity{" +
                "list='" + list + '\'' +
                '}';
    }
}
