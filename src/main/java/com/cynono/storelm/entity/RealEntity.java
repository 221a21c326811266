/*
 * Holds a user's real-name record as plain String fields with no logic beyond toString. Every
 * field is a String, so the whole object can go through Java serialization.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class RealEntity implements Serializable {
    public String id;
    public String uid;
    public String sn;
    public String name;
    public String phone;
    public String bank_no;
    /**
     * Times are Strings here and are kept exactly as received. Nothing in this class parses or
     * checks them.
     */
    public String create_time;
    public String update_time;

    @Override
    public String toString() {
        // Prints all eight fields in declaration order, each in single quotes.
        return "RealEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", sn='" + sn + '\'' +
                ", name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", bank_no='" + bank_no + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                '}';
    }
}
