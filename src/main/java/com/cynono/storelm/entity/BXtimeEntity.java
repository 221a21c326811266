/*
 * Holds one bookable day for repair or renovation visits: its date, weekday and time slots, where
 * each slot's is_full says whether it can still be booked.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 报修/装修可预约时间：每天一项
 */
public class BXtimeEntity implements Serializable {
    public String data;             // 日期
    public String week;             // 星期
    public List<TimeEntity> times;  // 时间段

    /**
     * 一个时间段
     */
    public static class TimeEntity implements Serializable {
        public String start;  // 开始时间
        public String end;    // 结束时间
        public int is_full;   // 0 可预约，1 已约满
    }
}
