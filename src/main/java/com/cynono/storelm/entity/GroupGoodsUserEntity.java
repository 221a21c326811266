/*
 * Holds two text fields, end and start, for a group-buy purchase notice; toString prints both
 * quoted, and an unset field appears as null.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (团购商品-用户购买信息Entity)
 */
public class GroupGoodsUserEntity implements Serializable {
    /**
     * end : 您今天还可以购买12份惊喜连连看，总参与人数95
     * start : 您今天还可以购买12份惊喜连连看，总参与人数*
     */

    public String end;
    public String start;

    @Override
    public String toString() {
        return "GroupGoodsUserEntity{" +
                "end='" + end + '\'' +
                ", start='" + start + '\'' +
                '}';
    }
}
