/*
 * Holds the end and start text of a group-buy validity period; toString prints both quoted, and an
 * unset field appears as null.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (团购商品-有效时间)
 */
public class GroupGoodsValidEntity implements Serializable {
    /**
     * end : 消费后180天内有效
     * start :
     */

    public String end;
    public String start;

    @Override
    public String toString() {
        return "GroupGoodsValidEntity{" +
                "end='" + end + '\'' +
                ", start='" + start + '\'' +
                '}';
    }
}
