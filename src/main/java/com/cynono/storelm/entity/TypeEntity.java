/*
 * Holds one node of a two-level category tree for the home page: a node carries its children in
 * son, and a child's pid matches its parent's id. Fields are public and also have void setters, so
 * writing a field directly and calling its setter change the same state.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页商品类型实体类
 *
 */

public class TypeEntity implements Serializable {
    public String id;             // 商品类型ID
    /**
     * pid is a String, so the top-level test is an equality check against "0", not a numeric
     * compare.
     */
    public String pid;            // 商品类型pid, 0为一级, 其它为二级
    public String title;          // 商品类型title
    public String image;          // 商品类型image
    public int sort;             // 商品类型sort
    /**
     * Elements are TypeEntity themselves, so one node can hold a whole subtree.
     */
    public List<TypeEntity> son;      // 商品类型son
    public int is_activity;      // 是否时限时折扣活动
    public boolean isMarket;
    @Override
    public String toString() {
        return "TypeEntity{" +
                "id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", sort=" + sort +
                ", son=" + son +
                '}';
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSon(List<TypeEntity> son) {
        this.son = son;
    }

    public void setMarket(boolean market) {
        isMarket = market;
    }

    public void setIs_activity(int is_activity) {
        this.is_activity = is_activity;
    }
}
