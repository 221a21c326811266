/*
 * Wraps a list of HouseEntity records under data; toString prints the list, which prints each
 * house through its own toString.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description: (房屋dataEntity)
 */
public class HouseDataEntity implements Serializable{

    public List<HouseEntity> data;

    @Override
    public String toString() {
        return "HouseDataEntity{" +
                "data='" + data + '\'' +
                '}';
    }
}
