/*
 * Holds one property record tied to a user: ids for user, property, store, community and region,
 * title and subtitle, the contact's name and phone, a coordinate pair, remark, status with its
 * text, and create, update and delete times. Every field is a string, and toString prints all
 * twenty-one in declaration order.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 物业实体
 */

public class WyListEntity implements Serializable {


    public String id;           //主键ID
    public String uid;          //用户ID
    public String wuye_id;      //物业ID
    public String store_id;     //多店ID
    public String community_id; //社区id
    public String sn;
    public String title;        //物业标题
    public String subtitle;     //物业标题二标
    public String name;         //物业人员填写名字
    public String phone;        //物业人员填写手机号
    /**
     * log holds the longitude as text; parse both log and lat before computing with them, e.g.
     * "113.9" becomes 113.9.
     */
    public String log;          //经度
    public String lat;          //纬度
    public String remark;      //备注
    /**
     * status is a string code here, unlike the int status in other entities, so compare it with
     * equals, e.g. "1".equals(status).
     */
    public String status;      //状态
    public String create_time;    //创建时间
    public String update_time;    //更新时间
    public String delete_time;    //删除时间
    public String city_id;     //城市id
    public String province_id; //省份id
    public String area_id;     //区县id
    public String status_text;        //状态文字

    @Override
    public String toString() {
        return "WyListEntity{" +
                "id='" + id +
                "', uid='" + uid +
                "', wuye_id='" + wuye_id +
                "', store_id='" + store_id +
                "', community_id='" + community_id +
                "', sn='" + sn +
                "', title='" + title +
                "', subtitle='" + subtitle +
                "', name='" + name +
                "', phone='" + phone +
                "', log='" + log +
                "', lat='" + lat +
                "', remark='" + remark +
                "', status='" + status +
                "', create_time='" + create_time +
                "', update_time='" + update_time +
                "', delete_time='" + delete_time +
                "', city_id='" + city_id +
                "', province_id='" + province_id +
                "', area_id='" + area_id +
                "', status_text='" + status_text+
                "'}";
    }


}
