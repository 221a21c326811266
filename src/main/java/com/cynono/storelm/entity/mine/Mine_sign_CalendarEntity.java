/*
 * Serializable holder for calendar sign-in data: per-day entries plus an overall is_sign flag,
 * total days and reward as ints. Its toString quotes every value.
 */
package com.cynono.storelm.entity.mine;

import java.io.Serializable;
import java.util.List;

public class Mine_sign_CalendarEntity implements Serializable {


    /**
     * Unlike the list in Mine_signEntity, these entries carry only a sign flag and a time, with no
     * per-day reward.
     */
    public List<Mine_signList_CalendarEntity> days;
    public int is_sign; //		是	int	是否签到
    public int total_days; //		是	int	签到天数
    public int number; //		是	int	签到奖励

    @Override
    public String toString() {
        return "Mine_sign_CalendarEntity{" +
                "days='" + days + '\'' +
                ", is_sign='" + is_sign + '\'' +
                ", total_days='" + total_days + '\'' +
                ", number='" + number + '\'' +
                '}';
    }
}
