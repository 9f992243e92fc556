/*
 * Holds the server's answer on whether online top-up is currently allowed, with a reason text.
 */
package com.company.lepay.model.entity;

/**
 * @description 在线充值是否开放；未开放时 desc 是原因
 */
public class Open {

    private boolean status;
    private String desc;

    public boolean isStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }
}
