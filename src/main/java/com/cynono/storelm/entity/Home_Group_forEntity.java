/*
 * Holds id, title, logo and a float price for one suggested group-buy item; toString prints the
 * price in float form, so 100 appears as 100.0.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * @Description:猜你喜欢Entity
 */
public class Home_Group_forEntity implements Serializable{
    /**
     * id : 38
     * title : 咩咩嗷120元代金券
     * logo : 图片路径
     * price : 100
     */
    public String id;
    public String title;
    public String logo;
    public float price;

    @Override
    public String toString() {
        return "Home_Group_forEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", logo='" + logo + '\'' +
                ", price='" + price + '\'' +
                '}';
    }
}
