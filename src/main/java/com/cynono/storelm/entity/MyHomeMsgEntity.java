/*
 * Holds one notice tied to a property_id, with title, synopsis, image, content and creation time,
 * all as strings.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class MyHomeMsgEntity implements Serializable {

    public String property_id;
    public String id;
    public String title;
    public String synopsis;

    public String image;
    public String content;
    /**
     * Kept as text, unlike the long create_time in the message entities, so it cannot be compared
     * numerically without parsing.
     */
    public String create_time;

    @Override
    public String toString() {
        return "MyHomeMsgEntity{" +
                "property_id='" + property_id + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", synopsis='" + synopsis + '\'' +
                ", image='" + image + '\'' +
                ", content='" + content + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
