/*
 * Holds an id with unit, building and room numbers as Strings, so values such as 1 and 01 stay
 * distinct; toString prints building_number without quotes.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (房屋Entity)
 */
public class HouseEntity implements Serializable{
    /**
     * id : 10
     * unit_number :
     * building_number :
     * room_number : 1
     */

    public String id;
    public String unit_number;
    public String building_number;
    public String room_number;

    @Override
    public String toString() {
        return "HouseEntity{" +
                "id='" + id + '\'' +
                ", unit_number='" + unit_number + '\'' +
                ", building_number=" + building_number +
                ", room_number='" + room_number + '\'' +
                '}';
    }

}
