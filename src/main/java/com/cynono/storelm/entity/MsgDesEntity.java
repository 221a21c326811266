/*
 * Holds the detail of one message: id, title, tips, type, content and remark as strings, with
 * create_time kept as a long.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class MsgDesEntity implements Serializable {
    @Override
    public String toString() {
        return "MsgDesEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", tips=" + tips +
                ", type='" + type + '\'' +
                ", content=" + content +
                ", create_time=" + create_time +
                ", remark=" + remark +
                '}';
    }

    public String id;
    public String title;
    public String tips;

    public String type;
    public String content;
    public String remark;

    /**
     * A primitive long, so it defaults to 0 when unset, unlike the string timestamps in several
     * sibling entities.
     */
    public long create_time;
}
