/*
 * Holds one payment record with id, uid and sn strings, double amount and gold values, string type
 * and status codes and a long creation time.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class PayRecordEntity implements Serializable {
    public String id ;
    public String uid ;
    public String sn ;

    public double amount ;
    /**
     * Not printed by toString.
     */
    public double gold ;
    public String type ;

    public String status ;
    public long create_time ;

    @Override
    public String toString() {
        return "PayRecordEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", sn='" + sn + '\'' +
                ", amount='" + amount + '\'' +
                ", type='" + type + '\'' +
                ", status='" + status + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
