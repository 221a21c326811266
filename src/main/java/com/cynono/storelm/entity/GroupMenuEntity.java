/*
 * Holds id, title and two image strings for a group-buy menu entry; toString prints image and
 * groupbuy_img without the quotes used around id and title.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (团购菜单实体)
 */
public class GroupMenuEntity implements Serializable {
    /**
     * id : 团购菜单id
     * title : 菜单名
     * image : //选中
     * groupbuy_img : //未选中
     */

    public String id;
    public String title;
    public String image;
    public String groupbuy_img;

    @Override
    public String toString() {
        return "GroupMenuEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", image=" + image +
                ", groupbuy_img=" + groupbuy_img +
                '}';
    }

}
