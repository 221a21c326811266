/*
 * Holds one community entry with id, sn, title, image, address and community_id strings and an
 * integer default marker.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class MySheQuEntity implements Serializable {

    public String id ;
    public String sn ;
    public String title ;
    public String image ;
    public String address ;
    /**
     * An int flag that stays 0 until assigned; toString prints it in quotes like the string
     * fields.
     */
    public int is_default ;

    public String community_id ;

    @Override
    public String toString() {
        return "MySheQuEntity{" +
                "id='" + id + '\'' +
                ", sn='" + sn + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", address='" + address + '\'' +
                ", is_default='" + is_default + '\'' +
                ", community_id='" + community_id + '\'' +
                '}';
    }
}
