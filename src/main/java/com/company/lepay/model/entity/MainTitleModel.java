/*
 * Holds one home-page entry with its label, its code, its icon and an optional web page. Only name
 * is a public field; every other field is private and reached through its getter.
 */
package com.company.lepay.model.entity;

/**
 * @description 首页功能入口
 */
public class MainTitleModel {

    /**
     * 入口名称；首页的入口表格直接读这个字段
     */
    public String name;
    /**
     * "a01".."a13"，决定打开哪个页面
     */
    private String code;
    private String iconUrl;
    /**
     * 1 时打开 h5url 网页
     */
    private int isH5;
    private String h5url;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * Compared against 1 to decide between opening the web page and opening a native page.
     */
    public int getIsH5() {
        return isH5;
    }

    public String getH5url() {
        return h5url;
    }
}
