/*
 * Holds the payload of one pass-through push message. The title can be set after parsing, so a
 * blank title can be replaced on the client.
 */
package com.company.lepay.model.entity;

/**
 * @description 个推透传消息；type 与消息中心的 message_type 相同
 */
public class PushFeedback {

    private int type;
    /**
     * 为空时按 type 显示类型名
     */
    private String title;
    private String content;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The only setter. It lets the client fill in a title when the pushed one is empty.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }
}
