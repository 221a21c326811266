/*
 * Holds a short store summary: an int id, title, images, address, coordinates and owner uid. The
 * only method is toString.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class StoreQEntity implements Serializable {
    /**
     * The id is an int here, while most other entities use a String id, so it defaults to 0 when
     * it is not set.
     */
    public int id;
    public String title;
    public String image;
    public String images;
    public String address;

    public double log;
    public double lat;
    public String uid;


    @Override
    public String toString() {
        return "MsgEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", address='" + address + '\'' +
                ", log=" + log +
                ", lat=" + lat +
                ", uid=" + uid +
                '}';
    }
}
