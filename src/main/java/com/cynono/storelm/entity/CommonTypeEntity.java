package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * One entry of a menu the screens build themselves (order states, filter choices, tool grids).
 * type 0 is a group title, other values the group an entry belongs to; icon is a drawable id or 0;
 * count is the badge number; isSelect marks a chosen filter.
 */
public class CommonTypeEntity implements Serializable {
    public int type;
    public String name;
    public int icon;
    public int count;
    public boolean isSelect;

    public CommonTypeEntity(int type, String name, int icon) {
        this.type = type;
        this.name = name;
        this.icon = icon;
    }
}
