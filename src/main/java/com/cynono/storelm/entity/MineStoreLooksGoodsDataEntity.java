/*
 * Holds the goods data nested in MineStoreLooksEntity: an id, a title, logo and images fields,
 * tips, an address and two further values, a_profit and return_gold_percent, all kept as strings,
 * so any numeric use needs parsing by the caller.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class MineStoreLooksGoodsDataEntity implements Serializable {

    public String id;

    public String title;
    public String logo;
    public String images;
    public String tips;
    public String address;
    public String a_profit;
    public String return_gold_percent;

    @Override
    public String toString() {
        return "MineStoreLooksEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", images='" + images + '\'' +
                ", tips='" + tips + '\'' +
                ", address='" + address + '\'' +
                ", a_profit='" + a_profit + '\'' +
                ", return_gold_percent='" + return_gold_percent + '\'' +
                '}';
    }
}
