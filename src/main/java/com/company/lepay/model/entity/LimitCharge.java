/*
 * Three int limits on charging, one per charge and two per day.
 */
package com.company.lepay.model.entity;

public class LimitCharge {

    /**
     * No range check is done here, so a zero or negative limit is stored as is, and its meaning is
     * left to callers.
     */
    private int maxMoneyPerTime;
    /**
     * 每日最多充值的金额
     */
    private int maxMoneyPerDay;
    /**
     * 每日次数
     */
    private int maxTimesPerDay;

    public int getMaxMoneyPerTime() {
        return maxMoneyPerTime;
    }

    public void setMaxMoneyPerTime(int maxMoneyPerTime) {
        this.maxMoneyPerTime = maxMoneyPerTime;
    }

    public int getMaxMoneyPerDay() {
        return maxMoneyPerDay;
    }

    public void setMaxMoneyPerDay(int maxMoneyPerDay) {
        this.maxMoneyPerDay = maxMoneyPerDay;
    }

    public int getMaxTimesPerDay() {
        return maxTimesPerDay;
    }

    public void setMaxTimesPerDay(int maxTimesPerDay) {
        this.maxTimesPerDay = maxTimesPerDay;
    }
}
