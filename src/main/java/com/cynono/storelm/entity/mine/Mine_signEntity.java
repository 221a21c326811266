/*
 * Serializable holder for sign-in data: a list of per-day entries plus integer total days and
 * reward. Its toString prints days through the list's own toString.
 */
package com.cynono.storelm.entity.mine;

import java.io.Serializable;
import java.util.List;

public class Mine_signEntity implements Serializable {

    public List<Mine_signListEntity> days;
    public int total_days; //		是	int	签到天数
    public int number; //		是	int	签到奖励

    @Override
    public String toString() {
        return "Mine_signEntity{" +
                "days='" + days + '\'' +
                ", total_days='" + total_days + '\'' +
                ", number='" + number + '\'' +
                '}';
    }
}
