/*
 * Serializable holder for a sign-in success reply, with the day count kept as text and the reward
 * as a float, and a quoted toString for logging.
 */
package com.cynono.storelm.entity.mine;

import java.io.Serializable;

public class Mine_SignSuccessEntity implements Serializable {

    public String number; //		是	string	签到天数
    public float reward; //		是	float	签到奖励

    @Override
    public String toString() {
        return "Mine_SignSuccessEntity{" +
                "number='" + number + '\'' +
                ", reward='" + reward + '\'' +
                '}';
    }
}
