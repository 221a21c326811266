/*
 * Wraps a list of JRSModel records; toString prints the list through each record's toString.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description: (接入车辆)
 */
public class JRSEntity implements Serializable {

    public List<JRSModel> list;

    @Override
    public String toString() {
        return "JRSEntity{" +
                "list='" + list + '\'' +
                '}';
    }
}
