/*
 * Wraps one array of strings in data, the houses being given; toString is its only method.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 赠送楼栋房屋实体
 *
 */

public class WyLDEntity implements Serializable {

    public String[] data; //赠送房屋数组

    @Override
    public String toString() {
        return "WyLDEntity{" +
                "data='" + data +
                '\'' +
                '}';
    }

}
