/*
 * Holds the contact details for reaching a property manager: phone, name, WeChat id, managed
 * buildings and an int status. toString prints all five.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * 找物业实体
 */

public class WyManageEntity implements Serializable {

    public String mobile;           //联系方式
    public String name;             //联系名字
    public String wx_number;        //微信号
    public String buildings;        //管理楼盘
    /**
     * status is an int, and this class carries no label for it.
     */
    public int status;            //状态

    @Override
    public String toString() {
        return "WyManageEntity{" +
                "mobile='" + mobile +
                "', name='" + name +
                "', wx_number='" + wx_number +
                "', buildings='" + buildings +
                "', status='" + status +
                "'}";
    }

}
