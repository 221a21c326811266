/*
 * Holds a store's basic details: title, hours, position, address, phone and distance. bus_hours_1
 * is already a typed list here, so nothing needs parsing, unlike the raw String with the same name
 * in StoreEntity.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

public class StoreInfoEntity implements Serializable {
    public String title;
    public String bus_hours;
    /**
     * Each item's checked value is a String, as declared in StoreInfoTimeEntity.
     */
    public List<StoreInfoTimeEntity> bus_hours_1;
    public double log;
    public double lat;
    public String address;
    public String phone;
    /**
     * A distance held as text, with no calculation from log and lat here.
     */
    public String a_profit;


    @Override
    public String toString() {
        return "StoreInfoEntity{" +
                "title='" + title + '\'' +
                ", bus_hours='" + bus_hours + '\'' +
                ", bus_hours_1='" + bus_hours_1 + '\'' +
                ", log='" + log + '\'' +
                ", lat='" + lat + '\'' +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", a_profit='" + a_profit + '\'' +
                '}';
    }
}
