/*
 * Holds one payment record: serial numbers, pay time, house, covered period, area, price, total,
 * payment type and two amounts, all as Strings; toString prints every field quoted in declaration
 * order.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

/**
 * Description: (物业交费信息)
 */
public class JfInfoEntity implements Serializable {
        /**
         * sn : 11111
         * third_sn : 33333
         * pay_time : 2018-04-2 21:03:49
         * house : 房屋
         * date : 7月,8月,9月,10月,11月,12月,1月,2月,3月,4月,5月,6月
         * area : 6000
         * price : 12
         * total : 432000
         * pay_type : 微信支付
         */

        public String   sn;
        public String   third_sn;
        public String   pay_time;
        public String   house;
        /**
         * date holds all periods in one String rather than a list; splitting it is left to
         * callers.
         */
        public String   date;
        public String   area;
        public String   price;
        public String   total;
        public String   pay_type;
        /**
         * amount_aba and amount_pay sit beside price and total as text; no value here is computed
         * from the others.
         */
        public String   amount_aba;
        public String   amount_pay;

    @Override
    public String toString() {
        return "JfInfoEntity{" +
                "sn='" + sn + '\'' +
                ", third_sn='" + third_sn + '\'' +
                ", pay_time='" + pay_time + '\'' +
                ", house='" + house + '\'' +
                ", date='" + date + '\'' +
                ", area='" + area + '\'' +
                ", price='" + price + '\'' +
                ", total='" + total + '\'' +
                ", pay_type='" + pay_type + '\'' +
                ", amount_aba='" + amount_aba + '\'' +
                ", amount_pay='" + amount_pay + '\'' +
                '}';
    }
}
