/*
 * Holds end and start text for a validity period, the same shape as HomeGroupTimeEntity; toString
 * prints both quoted, null when unset.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (团购有效时间)
 */
public class HomeGroupValidTimeEntity implements Serializable{
    /**
     * end : 即日起至0018-01-31
     */

    public String end;
    public String start;

    @Override
    public String toString() {
        return "HomeGroupValidTimeEntity{" +
                "end='" + end + '\'' +
                ", start='" + start + '\'' +
                '}';
    }
}
