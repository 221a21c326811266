/*
 * Holds a store's position and hours together with a weekly schedule. The schedule nests
 * StoreTimeModel days, each of which holds StoreTime1Model slots.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

public class StoreTimeEntity implements Serializable {
    public String id;
    public String title;
    /**
     * Coordinates are Strings here, so they must be parsed before use.
     */
    public String log;
    public String lat;
    public String address;
    public String bus_hours;
    /**
     * Each item is one day with its own list of time slots.
     */
    public List<StoreTimeModel> week_bus_hours;


    @Override
    public String toString() {
        return "StoreTimeEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", log='" + log + '\'' +
                ", lat='" + lat + '\'' +
                ", address='" + address + '\'' +
                ", bus_hours='" + bus_hours + '\'' +
                ", week_bus_hours='" + week_bus_hours + '\'' +
                '}';
    }
}
