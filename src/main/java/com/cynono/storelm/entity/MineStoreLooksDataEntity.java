/*
 * Wraps a list of MineStoreLooksEntity records together with a selection flag that toString does
 * not print.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

public class MineStoreLooksDataEntity implements Serializable {


    public List<MineStoreLooksEntity>  data;





    public boolean isSelect;

    @Override
    public String toString() {
        return "MineStoreLooksDataEntity{" +



                "data='" + data + '\'' +

                '}';
    }
}
