/*
 * Wraps a list of StoreDesShopListEntity store records. toString prints that list inside single
 * quotes, so each element uses its own toString.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

public class StoreDesShopEntity implements Serializable {
    public List<StoreDesShopListEntity> list;

    @Override
    public String toString() {
        return "StoreDesShopEntity{" +
                "list='" + list + '\'' +
                '}';
    }
}
