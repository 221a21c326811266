package com.cynono.storelm.entity.mine;

import java.io.Serializable;

public class Mine_signListEntity implements Serializable {

    /**
     * is_sign is 1 when signed and 2 when not, so 0 matches neither.
     */
    public int is_sign; //		否	int	是否签到	1 是 2否
    /**
     * reward is text here, unlike the float in Mine_SignSuccessEntity.
     */
    public String reward; //		否	string	奖励
    public String time; //		是	string	时间

    @Override
    public String toString() {
        return "Mine_signListEntity{" +
                "is_sign='" + is_sign + '\'' +
                ", reward='" + reward + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}
