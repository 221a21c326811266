/*
 * Wraps one array of house strings in data; toString is the only method.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 我的绑定实体类
 *
 */

public class WyDYEntity implements Serializable {

    public String[] data; //房屋数组

    @Override
    public String toString() {
        return "WyDYEntity{" +
                "data='" + data +
                '\'' +
                '}';
    }



}
