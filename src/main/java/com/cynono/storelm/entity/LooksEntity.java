/*
 * Holds one browsing record: ids for user, store and goods, type, browse count, collect flag,
 * times, cobr_type, goods text and a nested Looks1Entity with the store details. It also carries a
 * local isSelect flag that toString leaves out.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (用户足迹Entity)
 */
public class LooksEntity implements Serializable {

    /**
     * id : 7
     * uid : 8854
     * type : 1
     * store_id : 155
     * goods_id : 38
     * brow_nums : 9
     * collect : 1
     * create_time : 1544427869
     * update_time : 1544428723
     * cobr_type : 0
     * goods :
     * store : 店铺信息
     */

    public String id;
    public String uid;
    public String type;
    public String store_id;
    public String goods_id;
    public String brow_nums;
    public String collect;
    public String create_time;
    public String update_time;
    public String cobr_type;
    public String goods;
    /**
     * Serializing the record also serializes store, which is Serializable; a null store prints as
     * null in toString.
     */
    public Looks1Entity store;

    /**
     * isSelect is a plain boolean that starts false, is written when the object is serialized, and
     * is not shown by toString.
     */
    public boolean isSelect;


    @Override
    public String toString() {
        return "LooksEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", type='" + type + '\'' +
                ", store_id='" + store_id + '\'' +
                ", goods_id='" + goods_id + '\'' +
                ", brow_nums='" + brow_nums + '\'' +
                ", collect='" + collect + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", cobr_type='" + cobr_type + '\'' +
                ", goods='" + goods + '\'' +
                ", store='" + store + '\'' +
                '}';
    }

}
