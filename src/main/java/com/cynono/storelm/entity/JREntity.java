/*
 * Wraps a list of JRModel records with num and exists_num counts kept as Strings; toString prints
 * the list through each record's toString.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Description: (接入列表信息)
 */
public class JREntity implements Serializable {

    public List<JRModel> list;
    public String num;
    public String exists_num;

    @Override
    public String toString() {
        return "JREntity{" +
                "list='" + list + '\'' +
                ", num='" + num + '\'' +
                ", exists_num='" + exists_num + '\'' +
                '}';
    }
}
