/*
 * Wraps list, its only field, a List of ZSModel records; toString prints it between quotes.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 找工程、重消记录实体
 */

public class ZSEntity implements Serializable {
    public List<ZSModel> list;

    @Override
    public String toString() {
        return "ZSEntity{" +
                "list='" + list +
                '\'' +
                '}';
    }
}
