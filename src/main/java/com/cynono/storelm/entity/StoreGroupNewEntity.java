/*
 * Holds one group-buy offer as public fields with no logic beyond toString. Prices and the
 * discount are floats, while the view, sales and stock counts are Strings that a caller must parse
 * before doing arithmetic with them.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class StoreGroupNewEntity implements Serializable {
    public String id;
    public String store_id;
    public String title;
    public String cate_id;
    public String logo;
    /**
     * Float prices carry float rounding. For example, 9.9 is stored only approximately, so money
     * arithmetic should round its results.
     */
    public float oprice;
    public float price;
    /**
     * Counts held as text. A null or non-numeric value fails any numeric parse.
     */
    public String product_views;
    public String virtual_sales;
    public String sales;
    public String stock;
    public float discount_amount;


    @Override
    public String toString() {
        // Puts every value in single quotes, including the floats.
        return "StoreGroupNewEntity{" +
                "id='" + id + '\'' +
                ", store_id='" + store_id + '\'' +
                ", title='" + title + '\'' +
                ", cate_id='" + cate_id + '\'' +
                ", logo='" + logo + '\'' +
                ", oprice='" + oprice + '\'' +
                ", price='" + price + '\'' +
                ", product_views='" + product_views + '\'' +
                ", virtual_sales='" + virtual_sales + '\'' +
                ", sales='" + sales + '\'' +
                ", stock='" + stock + '\'' +
                ", discount_amount='" + discount_amount + '\'' +
                '}';
    }
}
