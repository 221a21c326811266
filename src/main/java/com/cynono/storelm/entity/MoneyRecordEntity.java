/*
 * Holds one money-flow record and turns its integer codes into display text. getTypeStr maps type
 * to a Chinese label, getComeTypeStr and getComeTypeStr_text map come_type to a sign and an income
 * or expense word, and getamount prefixes the amount with a plus sign for income. Only come_type
 * values 1 and 2 get text from the last two helpers.
 */
package com.cynono.storelm.entity;

import java.io.Serializable;

public class MoneyRecordEntity implements Serializable {

    public String id ;
    public String uid ;

    public String amount_1 ;
    public String amount_2 ;
    public String amount ;

    public int type ;

    public int come_type ;

    public String type_text ;
    public String amount_text ;
    public String create_time ;
    public String sn ;

    public String getTypeStr(){
        // Fallback label meaning unknown, returned for any type outside the listed cases, such as
        // 0 or 8.
        String s = "未知";
        switch (type){
            case 1:
                s = "充值";
                break;
            case 2:
                s = "平台充值";
                break;
            // Codes 2 and 3 both yield the same platform-recharge label.
            case 3:
                s = "平台充值";
                break;
            case 4:
                s = "提现";
                break;
            case 5:
                s = "订单入账";
                break;
            case 6:
                s = "商家退款";
                break;
            case 7:
                s = "用户退款";
                break;
            case 11:
                s = "基金转出";
                break;
            case 12:
                s = "基金转入";
                break;
        }
        return s;
    }

    public String getComeTypeStr(){

        // Any come_type other than 1, including 2 and the default 0, gives a minus sign.
        return come_type == 1 ? "+":"-";
    }

    public String getComeTypeStr_text(){

        String s = "";
        if(come_type == 1){
            s = "收入";
        }else if(come_type == 2){
            s = "支出";
        }
        return s;
    }

    /**
     * With come_type 1 and amount "12.50" this returns "+12.50"; with come_type 2 it returns the
     * amount as stored, with no sign added; any other code returns an empty string.
     */
    public String getamount(){

        String s = "";
        if(come_type == 1){
            s = "+"+amount;
        }else if(come_type == 2){
            s = amount;
        }
        return s;
    }

    @Override
    public String toString() {
        return "MoneyRecordEntity{" +
                "id='" + id + '\'' +
                ", uid='" + uid + '\'' +
                ", amount_1='" + amount_1 + '\'' +
                ", amount_2='" + amount_2 + '\'' +
                ", amount='" + amount + '\'' +
                ", type='" + type + '\'' +
                ", amount_text='" + amount_text + '\'' +
                ", create_time='" + create_time + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }
}
