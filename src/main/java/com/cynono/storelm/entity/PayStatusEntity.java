/*
 * Holds a single int pay_status that stays 0 until assigned and is printed in quotes by toString.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class PayStatusEntity implements Serializable {

    public int pay_status;

    @Override
    public String toString() {
        return "PayStatusEntity{" +
                "pay_status='" + pay_status + '\'' +
                '}';
    }
}
