/*
 * Groups the parameters for launching a WeChat app payment: app and partner ids, prepay id,
 * package value, nonce, timestamp and signature. toString prints all seven.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class WeChatPayEntity implements Serializable {
    public String appId;   //微信Id
    public String partnerId;
    public String prepayId; //预付款ID
    public String packageValue;
    public String nonceStr;
    /**
     * An int can hold epoch seconds but not epoch milliseconds, which exceed 2,147,483,647.
     */
    public int timeStamp;
    public String sign;  //微信签名

    @Override
    public String toString() {
        return "WeChatPayEntity{" +
                "appId='" + appId + '\'' +
                ", partnerId='" + partnerId + '\'' +
                ", prepayId='" + prepayId + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", nonceStr='" + nonceStr + '\'' +
                ", timeStamp=" + timeStamp +
                ", sign='" + sign + '\'' +
                '}';
    }
}
