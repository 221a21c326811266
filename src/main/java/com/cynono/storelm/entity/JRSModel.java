/*
 * Holds id, username, name and a create time both as raw text and as display text in
 * create_time_text; toString prints the fields in the order id, name, username.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (表格)
 */
public class JRSModel implements Serializable {

    /**
     * id : 2
     * username : admin
     * name : 物业名称
     * create_time : 1494310840
     * create_time_text : 5月9日
     */

    public String id;
    public String username;
    public String name;
    public String create_time;
    public String create_time_text;

    @Override
    public String toString() {
        return "JRSModel{" +
                "id='" + id + '\'' +
                "name='" + name + '\'' +
                "username='" + username + '\'' +
                "create_time='" + create_time + '\'' +
                "create_time_text='" + create_time_text + '\'' +
                '}';
    }
}
