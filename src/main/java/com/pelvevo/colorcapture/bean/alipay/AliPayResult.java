/*
 * Wraps the key-value map returned by an Alipay payment call, picking out the resultStatus, result
 * and memo entries so callers can test the status against the success and cancel codes. Each field
 * stays null when the map is null or lacks that key.
 */
package com.pelvevo.colorcapture.bean.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * 支付宝支付结果
 */
public class AliPayResult {

    // 返回码
    private String resultStatus;

    private String result;

    private String memo;


    //支付成功码
    public static final String SUCCESS = "9000";
    //取消支付码
    public static final String CUSTOMER_CANCEL = "6001";

    /**
     * Keys must match exactly and any other keys are ignored; a null map leaves all three fields
     * null.
     */
    public AliPayResult(Map<String, String> rawResult) {

        if (rawResult == null) {
            return;
        }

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

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * The comparison starts from the constant, so a null resultStatus gives false instead of
     * throwing.
     */
    public boolean isCustomerCancel(){
        return CUSTOMER_CANCEL.equals(resultStatus);
    }

    public boolean isSuccess(){
        return SUCCESS.equals(resultStatus);
    }

    @Override
    public String toString() {
        // A result holding only status 9000 prints as
        // resultStatus={9000};memo={null};result={null}.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("resultStatus={").append(resultStatus).append("};");
        stringBuilder.append("memo={").append(memo).append("};");
        stringBuilder.append("result={").append(result).append("}");
        return stringBuilder.toString();
    }
}
