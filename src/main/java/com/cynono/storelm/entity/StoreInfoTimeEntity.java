/*
 * Holds one weekday entry with a name and a checked value, used as the element type of
 * StoreInfoEntity.bus_hours_1.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class StoreInfoTimeEntity implements Serializable {
    public String name;
    /**
     * A String, so it is compared as text, unlike the boolean checked that getWorkDays reads from
     * CommonEntity.
     */
    public String checked;

    @Override
    public String toString() {
        return "StoreInfoTimeEntity{" +
                "name='" + name + '\'' +
                ", checked='" + checked + '\'' +
                '}';
    }
}
