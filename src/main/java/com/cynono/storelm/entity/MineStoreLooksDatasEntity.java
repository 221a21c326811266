/*
 * Wraps a list of MineStoreLooks1Entity records, each carrying its own goods data, plus a
 * selection flag that toString does not print.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

public class MineStoreLooksDatasEntity implements Serializable {


    public List<MineStoreLooks1Entity>  data;




    public boolean isSelect;

    @Override
    public String toString() {
        return "MineStoreLooksDatasEntity{" +


                "data='" + data + '\'' +

                '}';
    }
}
