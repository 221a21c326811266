/*
 * Holds one banner record: id, title, image, type, sort, status, remark, three time fields and
 * url, all as Strings; toString prints every field quoted in declaration order.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (轮播图实体)
 */

public class HomeBannerEntity implements Serializable {
    /**
     * id : 1
     * title : v3.0 test
     * image : 图片路径
     * type : 0
     * sort : 0
     * status : 1
     * remark :
     * create_time : 1533953053
     * update_time : 1533953059
     * delete_time : 0
     * url :
     */

    public String id;
    public String title;
    public String image;
    public String type;
    /**
     * sort is a String, so ordering banners by it compares text, where "10" comes before "9";
     * parse it to a number for numeric order.
     */
    public String sort;
    public String status;
    public String remark;
    /**
     * The three time fields are Strings as well, so any time arithmetic or comparison needs
     * parsing first.
     */
    public String create_time;
    public String update_time;
    public String delete_time;
    public String url;

    @Override
    public String toString() {
        return "HomeBannerEntity{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", type='" + type + '\'' +
                ", sort='" + sort + '\'' +
                ", status='" + status + '\'' +
                ", remark='" + remark + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", delete_time='" + delete_time + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
