/*
 * Groups the time slots of one day under a title and a day value.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

public class StoreTimeModel implements Serializable {
    public String title;
    public String day;
    /**
     * Holds the StoreTime1Model slots for this day, in the order given.
     */
    public List<StoreTime1Model> item;


    @Override
    public String toString() {
        return "StoreTimeModel{" +
                "title='" + title + '\'' +
                ", day='" + day + '\'' +
                ", item='" + item + '\'' +
                '}';
    }
}
