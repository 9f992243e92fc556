/*
 * Plain holder for an order's sno, orderInfo text, count and isCheck value, each set and read back
 * unchanged.
 */
package com.company.lepay.model.entity;

/**
 * 缴费订单
 */
public class ChargeOrder {

    private String sno;
    private String orderInfo;
    private int count;
    /**
     * An int, not a boolean; no range is enforced, so any value a caller sets is kept.
     */
    private int isCheck;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }

    public String getSno() {
        return sno;
    }

    public void setSno(String sno) {
        this.sno = sno;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }
}
