/*
 * Holds one record with id, uid, phone, phone_uid, code, type, three time fields and remark, all
 * as Strings; it is the element type of JREntity's list, and toString prints every field quoted.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (录入车辆管理)
 */
public class JRModel implements Serializable {

    /**
     * id : 2
     * uid : 2539
     * phone : 手机号
     * phone_uid : 2539
     * code : 车牌号
     * type : 1
     * create_time : 1545363323
     * update_time : 1545363323
     * delete_time : 0
     * remark : 车辆录入
     */

    public String id;
    public String uid;
    public String phone;
    public String phone_uid;
    public String code;
    public String type;
    /**
     * The time fields are Strings, so ordering records by time needs numeric parsing, since text
     * comparison puts "9" after "10".
     */
    public String create_time;
    public String update_time;
    public String delete_time;
    public String remark;

    @Override
    public String toString() {
        return "JRModel{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", phone='" + phone + '\'' +
                ", phone_uid='" + phone_uid + '\'' +
                ", code='" + code + '\'' +
                ", type='" + type + '\'' +
                ", create_time='" + create_time + '\'' +
                ", update_time='" + update_time + '\'' +
                ", delete_time='" + delete_time + '\'' +
                ", remark='" + remark + '\'' +
                '}';
    }

}
