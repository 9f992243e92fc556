/*
 * Holds five string values of an account balance, each stored and returned unchanged through a
 * plain setter and getter, with no parsing or checks.
 */
package com.company.lepay.model.entity;

import java.io.Serializable;

/**
 * All five fields are Strings, so the object can be written whole by Java serialization, but
 * callers must parse the amounts before doing any arithmetic.
 */
public class Balance implements Serializable {

    private String OffMoney;
    private String OnMoney;
    /**
     * 账户余额
     */
    private String StMoney;
    private String OffAccTimes;
    private String OnAccTimes;

    public void setOffMoney(String OffMoney) {
        this.OffMoney = OffMoney;
    }

    public String getOffMoney() {
        return OffMoney;
    }

    public void setOnMoney(String OnMoney) {
        this.OnMoney = OnMoney;
    }

    public String getOnMoney() {
        return OnMoney;
    }

    public void setStMoney(String StMoney) {
        this.StMoney = StMoney;
    }

    public String getStMoney() {
        return StMoney;
    }

    public void setOffAccTimes(String OffAccTimes) {
        this.OffAccTimes = OffAccTimes;
    }

    public String getOffAccTimes() {
        return OffAccTimes;
    }

    public void setOnAccTimes(String OnAccTimes) {
        this.OnAccTimes = OnAccTimes;
    }

    public String getOnAccTimes() {
        return OnAccTimes;
    }
}
