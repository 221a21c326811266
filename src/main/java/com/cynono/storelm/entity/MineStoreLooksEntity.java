/*
 * Holds one browsing record as string fields, a nested MineStoreLooksGoodsDataEntity and a
 * selection flag; MineStoreLooksDataEntity lists these, and the field layout matches
 * MineStoreLooks1Entity except for the type of goodsData.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class MineStoreLooksEntity implements Serializable {

    public String id;

    public String uid;
    public String type;
    public String store_id;
    public String goods_id;

    public String brow_nums;
    public String collect;
    public String time;

    public MineStoreLooksGoodsDataEntity goodsData;

    /**
     * Starts false and is not part of the toString output.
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
