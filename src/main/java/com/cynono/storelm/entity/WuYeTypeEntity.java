/*
 * Describes one property-service category: id, route, title and icon image, all strings; toString
 * prints all four.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 物业分类实体
 */

public class WuYeTypeEntity implements Serializable {
    public String id;  // 物业分类Id
    /**
     * route is carried as plain text beside id and title; nothing here validates its form.
     */
    public String route;  // 物业分类Route
    public String title; // 物业分类标题
    public String image;   // 物业分类图标

    @Override
    public String toString() {
        return "WuYeTypeEntity{" +
                "id='" + id +
                "', route='" + route +
                "', title='" + title +
                "', image='" + image +
                "'}";
    }

}
