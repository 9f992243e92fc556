/*
 * Describes one payment channel and its fee settings as a plain data holder; the class computes no
 * fee itself, so callers apply the rate, maximum and minimum.
 */
package com.company.lepay.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * 充值渠道
 */
public class ChargeChannel {
    // 手续费率，大于1时为定值
    private double feePercentage;
    /**
     * Stored as given; nothing here checks that feeMax is at least feeMin.
     */
    private double feeMax;
    private double feeMin;
    /**
     * Gson reads and writes this field under the JSON key "channel", so renaming the Java field
     * does not change the wire format.
     */
    @SerializedName(value = "channel")
    private int id;
    private String name;

    public double getFeePercentage() {
        return feePercentage;
    }

    public void setFeePercentage(double feePercentage) {
        this.feePercentage = feePercentage;
    }

    public double getFeeMax() {
        return feeMax;
    }

    public void setFeeMax(double feeMax) {
        this.feeMax = feeMax;
    }

    public double getFeeMin() {
        return feeMin;
    }

    public void setFeeMin(double feeMin) {
        this.feeMin = feeMin;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
