/*
 * Pairs an int status with a text string; status reads 0 when never set, and toString prints both
 * quoted.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (公告 返回值Entity)
 */
public class HomeLietStringEntity implements Serializable{

    /**
     * status : 1
     * text : 停水停电公告
     */


    public int status;

    public String text;

    @Override
    public String toString() {
        return "HomeLietStringEntity{" +
                "status='" + status + '\'' +
                ", text='" + text + '\'' +
                '}';
    }
}
