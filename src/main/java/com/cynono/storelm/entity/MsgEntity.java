/*
 * Holds one message with title, tips, images and content strings, a long creation time and an
 * integer read marker.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class MsgEntity implements Serializable {
    @Override
    public String toString() {
        return "MsgEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", tips='" + tips + '\'' +
                ", create_time='" + create_time + '\'' +
                ", read=" + read +
                '}';
    }

    public String id;
    public String title;
    public String tips;

    public long create_time;

    /**
     * Defaults to 0; toString prints it but leaves out images and content.
     */
    public int read;

    public String images;
    public String content;
}
