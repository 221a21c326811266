/*
 * Holds one address record with contact name and phone, pca and add strings, a tag and string
 * timestamps; its toString labels the output AddressEntity, so log lines from it appear under that
 * name.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class PayInfo_indexEntity implements Serializable {
    public String id ;
    public String uid ;
    public String name;
    public String phone ;
    public String pca ;
    public String add ;
    public String tag ;
    /**
     * Timestamps here are strings rather than longs.
     */
    public String create_time ;
    public String update_time ;

    @Override
    public String toString() {
        return "AddressEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", pca='" + pca + '\'' +
                ", add='" + add + '\'' +
                ", tag='" + tag + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
