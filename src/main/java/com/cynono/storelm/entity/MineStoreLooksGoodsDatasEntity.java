/*
 * Holds the goods data nested in MineStoreLooks1Entity: ids, store and item titles, two prices, a
 * logo and a sales count, all kept as strings.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class MineStoreLooksGoodsDatasEntity implements Serializable {

    /**
     * Declared ahead of the fields it prints; Java resolves field names regardless of declaration
     * order.
     */
    @Override
    public String toString() {
        return "MineStoreLooksGoodsDatasEntity{" +
                "id='" + id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", store_title='" + store_title + '\'' +
                ", title='" + title + '\'' +
                ", oprice='" + oprice + '\'' +
                ", price='" + price + '\'' +
                ", logo='" + logo + '\'' +
                ", sales='" + sales + '\'' +
                '}';
    }

    public String id;
    public String store_id;
    public String store_title;

    public String title;
    /**
     * oprice and price are strings, so comparing or summing them needs parsing first.
     */
    public String oprice;
    public String price;
    public String logo;
    public String sales;
}
