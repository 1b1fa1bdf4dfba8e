/*
 * Holds the status, result and memo values of an Alipay pay result, parsed from either the older
 * single-string form or the v2 key-value map. AliPayUtils turns the status into a payment state
 * and uses toString as the event's info text. A field stays null when its key is absent or the
 * input is empty or null.
 */
package com.renvaren.loginSharePay.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class AliPayResult {

    private String resultStatus;
    private String result;
    private String memo;

    //v1
    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }

        // Example: "resultStatus={9000};memo={};result={abc}" splits into three segments, giving
        // status "9000", memo "" and result "abc".
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    //v2
    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        // Keys other than the three known ones are ignored.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};" +
                "memo={" + memo + "};" +
                "result={" + result + "}";
    }

    /**
     * Takes the text after the first "key={" up to the last "}" of the segment, so braces inside
     * the value are kept.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
