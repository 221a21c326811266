/*
 * Holds one row of a message list, with an integer message_type and read marker and a long
 * creation time.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class MsgListEntity implements Serializable {
    @Override
    public String toString() {
        return "MsgListEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", message_type='" + message_type + '\'' +
                ", tips=" + tips +
                ", create_time='" + create_time + '\'' +
                ", read=" + read +
                '}';
    }

    public String id;
    public String title;

    /**
     * Primitive ints default to 0, so an absent value cannot be told apart from an explicit 0.
     */
    public int message_type;

    public String tips;

    public long create_time;

    public int read;
}
