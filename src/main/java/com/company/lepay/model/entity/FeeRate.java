/*
 * Fee settings in string form, matching the double fields of ChargeChannel; callers must parse
 * feePercentage, feeMax and feeMin before comparing them or computing a fee.
 */
package com.company.lepay.model.entity;

public class FeeRate {
    // 手续费率，大于1时为定值
    private String feePercentage;
    private String feeMax;
    private String feeMin;

    public String getFeePercentage() {
        return feePercentage;
    }

    public void setFeePercentage(String feePercentage) {
        this.feePercentage = feePercentage;
    }

    public String getFeeMax() {
        return feeMax;
    }

    public void setFeeMax(String feeMax) {
        this.feeMax = feeMax;
    }

    public String getFeeMin() {
        return feeMin;
    }

    public void setFeeMin(String feeMin) {
        this.feeMin = feeMin;
    }
}
