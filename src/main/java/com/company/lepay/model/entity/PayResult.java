package com.company.lepay.model.entity;

import java.util.Map;

/**
 * @description 支付宝支付结果；resultStatus 为 "9000" 表示支付成功
 */
public class PayResult {

    private String resultStatus;
    /**
     * 同步返回需要验证的信息
     */
    private String result;

    /**
     * rawResult is the map returned by the Alipay SDK's payV2.
     */
    public PayResult(Map<String, String> rawResult) {
        // A null map leaves both fields null. Compare with "9000".equals(getResultStatus()) so
        // that a null value does not throw.
        if (rawResult == null) {
            return;
        }
        // A missing key also gives null.
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
