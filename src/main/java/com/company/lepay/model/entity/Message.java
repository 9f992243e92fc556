/*
 * Holds one article entry, such as a student showcase post, with its link, summary, creation time
 * and read flag.
 */
package com.company.lepay.model.entity;

/**
 * @description 学生风采等文章
 */
public class Message {

    private int id;
    private String title;
    private String url;
    private String intro;
    /**
     * 创建时间，秒
     */
    private long createAt;
    /**
     * 1 已读
     */
    private int read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Seconds, so multiply by 1000 for a Java millisecond time.
     */
    public long getCreateAt() {
        return createAt;
    }

    /**
     * Despite the is- prefix, this returns the int flag and not a boolean.
     */
    public int isRead() {
        return read;
    }
}
