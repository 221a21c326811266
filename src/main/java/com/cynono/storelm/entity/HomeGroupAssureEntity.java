/*
 * Carries pre and back as String arrays; toString renders them with Arrays.toString, so contents
 * print as [a, b] and a null array prints as null.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Description: (团购保证Entity)
 */
public class HomeGroupAssureEntity implements Serializable{

    /**
     * pre : []
     * back : ["过期退","随时退","不可叠加","限量99份"]
     */

    public String[] pre;
    public String[] back;

    @Override
    public String toString() {
        return "HomeGroupAssureEntity{" +
                "pre='" + Arrays.toString(pre) + '\'' +
                ", back='" + Arrays.toString(back) + '\'' +
                '}';
    }
}
