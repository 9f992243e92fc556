/*
 * Holds one message pushed over the payment socket: an event name, a numeric success flag and a
 * text message.
 */
package com.company.lepay.model.entity;

/**
 * @description 支付长连接推送；event 为 "qrcode" 时是付款码被扫的结果
 */
public class SocketResponse {

    private String event;
    /**
     * 1 支付成功，0 失败
     */
    private int success;
    private String msg;

    public String getEvent() {
        return event;
    }

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
