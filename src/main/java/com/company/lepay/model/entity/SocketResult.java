/*
 * Holds a login or heartbeat request sent over the payment socket. It has setters and no getters.
 */
package com.company.lepay.model.entity;

/**
 * @description 支付长连接登录 / 心跳请求的内容
 */
public class SocketResult {

    private int userId;
    /**
     * 登录时为当前毫秒数，心跳时为 "heartbeat"
     */
    private String content;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
