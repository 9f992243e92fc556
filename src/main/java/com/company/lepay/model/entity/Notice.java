/*
 * Holds one announcement or news item. Every field is a string, including the publish time and
 * click count, so callers must parse those before using them as numbers.
 */
package com.company.lepay.model.entity;

/**
 * @description 公告 / 资讯
 */
public class Notice {

    private String id;
    private String title;
    private String intro;
    /**
     * 发布时间，秒
     */
    private String time;
    private String pic;
    /**
     * 详情页的相对地址
     */
    private String url;
    /**
     * 阅读数
     */
    private String clicks;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Seconds held as text, so parse it to long and multiply by 1000 for milliseconds.
     */
    public String getTime() {
        return time;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Relative, so it must be joined to a base address before it is opened.
     */
    public String getUrl() {
        return url;
    }

    public String getClicks() {
        return clicks;
    }
}
