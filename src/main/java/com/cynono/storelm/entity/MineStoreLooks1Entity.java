/*
 * Holds one browsing record whose fields are all strings, plus a nested goods object of type
 * MineStoreLooksGoodsDatasEntity and a selection flag; MineStoreLooksDatasEntity gathers these
 * records in a list.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class MineStoreLooks1Entity implements Serializable {

    public String id;

    public String uid;
    public String type;
    public String store_id;
    public String goods_id;

    public String brow_nums;
    public String collect;
    public String time;

    public MineStoreLooksGoodsDatasEntity goodsData;

    /**
     * Defaults to false; toString leaves this flag out, so two records printed alike may still
     * differ in selection.
     */
    public boolean isSelect;

    @Override
    public String toString() {
        return "MineStoreLooksEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", type='" + type + '\'' +
                ", store_id='" + store_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", brow_nums='" + brow_nums + '\'' +
                ", collect='" + collect + '\'' +
                ", time='" + time + '\'' +
                ", goodsData='" + goodsData + '\'' +
                '}';
    }
}
