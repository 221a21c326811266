/*
 * Holds end and start text for a usage time; toString prints both quoted, and an unset start
 * appears as null.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (团购有效时间)
 */
public class HomeGroupTimeEntity implements Serializable{
    /**
     * end : 周一至周四 11:30至13:00
     */

    public String end;
    public String start;

    @Override
    public String toString() {
        return "HomeGroupTimeEntity{" +
                "end='" + end + '\'' +
                ", start='" + start + '\'' +
                '}';
    }
}
