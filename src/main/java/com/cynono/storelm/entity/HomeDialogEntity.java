/*
 * Holds an id, an image and a path as Strings with no other behaviour; toString prints all three
 * quoted, with null for any unset field.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (启动页dialog图片实体)
 */
public class HomeDialogEntity implements Serializable{

    /**
     * id : 20
     * image : 图片路径
     * path :
     */

    public String id;
    public String image;
    public String path;

    @Override
    public String toString() {
        return "HomeDialogEntity{" +
                "id='" + id + '\'' +
                ", image='" + image + '\'' +
                ", path='" + path + '\'' +
                '}';
    }
}
