/*
 * Holds one time slot as text: a label plus start and end values. Nothing here parses or orders
 * them.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class StoreTime1Model implements Serializable {
    public String str;
    /**
     * Start and end are raw Strings, so comparing slots needs parsing first.
     */
    public String start;
    public String end;


    @Override
    public String toString() {
        return "StoreTime1Model{" +
                "str='" + str + '\'' +
                ", start='" + start + '\'' +
                ", end='" + end + '\'' +
                '}';
    }
}
