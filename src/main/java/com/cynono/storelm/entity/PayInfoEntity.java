/*
 * Pairs the order summary to be paid, a PayOrderInfoEntity, with the list of PayTypeEntity payment
 * options offered for it.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;
import java.util.List;

public class PayInfoEntity implements Serializable {
    public PayOrderInfoEntity order_info;
    public List<PayTypeEntity> pay_type;

    @Override
    public String toString() {
        return "PayInfoEntity{" +
                "order_info='" + order_info + '\'' +
                ", pay_type='" + pay_type + '\'' +
                '}';
    }
}
