/*
 * Bundles a property-fee bill: the house it belongs to, a list of monthly rows, the count of
 * months in arrears and an sn. toString prints the nested house through its own toString.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 物业缴费实体
 */

public class WuYePayInfoEntity implements Serializable {
    public List<WuYeMonthlistEntity> month_list; // 月份list

    public int arrears_month;   // 物业欠费月数
    public WuYePayHouseEntity house;  // 房子
    public String sn;
    @Override
    public String toString() {
        return "WuYePayInfoEntity{" +
                "month_list='" + month_list +
                "', arrears_month='" + arrears_month +
                "', house='" + house +
                "', sn='" + sn +
                "'}";
    }

}
