/*
 * Holds one message-centre item from the server. The read flag and a client-only selection flag
 * can both be changed, so the list can mark items as read or selected without fetching again.
 */
package com.company.lepay.model.entity;

/**
 * @description 消息中心的消息
 */
public class MessageCenter {

    private int messageId;
    private String title;
    private String content;
    /**
     * 为空时按 message_type 显示类型名
     */
    private String typeName;
    private int message_type;
    /**
     * 推送时间，秒
     */
    private long pushTime;
    /**
     * 1 已读
     */
    private int read;
    /**
     * 是否选中，仅客户端使用
     */
    private boolean selected;

    public int getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getMessage_type() {
        return message_type;
    }

    /**
     * Seconds, so multiply by 1000 for a Java millisecond time.
     */
    public long getPushTime() {
        return pushTime;
    }

    /**
     * Changes only this local copy; nothing in this class tells the server.
     */
    public void setRead(int read) {
        this.read = read;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Lives only in memory and is not part of the server reply.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Returns the int flag, where 1 means read, despite the is- prefix.
     */
    public int isRead() {
        return read;
    }
}
