/*
 * Holds one category entry as Strings: its id, parent pid, title, image, sort order, activity flag
 * and route. The only method is toString.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class Type3Entity implements Serializable {
    public String id;
    /**
     * Links to a parent entry by id. This class does not resolve or check that link.
     */
    public String pid;
    public String title;
    public String image;
    public String sort;
    public String is_activity;
    public String route;

    /**
     * Quotes id, pid, title and image, but prints sort, is_activity and route without quotes.
     */
    @Override
    public String toString() {
        return "TypeEntity{" +
                "id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", sort=" + sort +
                ", is_activity=" + is_activity +
                ", route=" + route +
                '}';
    }
}
