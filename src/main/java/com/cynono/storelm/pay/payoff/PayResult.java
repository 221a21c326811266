/*
 * Wraps the result map of a payment call into three string fields, copied once in the constructor.
 * A null map leaves all three null, which toString then prints as the text null.
 */
package com.cynono.storelm.pay.payoff;

import java.util.Map;

/**
 * 支付宝支付结果: what PayTask.payV2 answers (resultStatus "9000" is paid).
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        // A key missing from the map also leaves its field null, since Map.get returns null.
        if (rawResult != null) {
            resultStatus = rawResult.get("resultStatus");
            result = rawResult.get("result");
            memo = rawResult.get("memo");
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        // memo has no getter and appears only here.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
