/*
 * Holds one home-page carousel slide from the server as three strings, a title, a link and an
 * image address, exposed through getters only.
 */
package com.company.lepay.model.entity;

/**
 * @description 广告（首页轮播图）
 */
public class Ad {

    private String title;
    private String url;
    /**
     * 图片地址
     */
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }
}
