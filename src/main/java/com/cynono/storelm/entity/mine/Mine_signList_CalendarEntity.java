package com.cynono.storelm.entity.mine;

import java.io.Serializable;

/**
 * Calendar cell without a reward. is_sign uses the same 1/2 coding as Mine_signListEntity.
 */
public class Mine_signList_CalendarEntity implements Serializable {

    public int is_sign; //		否	int	是否签到	1 是 2否
    public String time; //		是	string	时间

    @Override
    public String toString() {
        return "Mine_signList_CalendarEntity{" +
                "is_sign='" + is_sign + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
