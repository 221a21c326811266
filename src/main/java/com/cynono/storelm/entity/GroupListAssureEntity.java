/*
 * Carries two lists of strings, pre and back; toString concatenates each list, so a standard list
 * prints its elements in brackets, such as [a, b], or prints null when unset.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description: (团购)
 */
public class GroupListAssureEntity implements Serializable {

    /**
     * pre : []
     * back : ["过期退","随时退"]
     */

    public List<String> pre;
    public List<String> back;

    @Override
    public String toString() {
        return "GroupListAssureEntity{" +
                "pre='" + pre + '\'' +
                ", back='" + back + '\'' +
                '}';
    }
}
