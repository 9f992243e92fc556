/*
 * Holds the texts of a tip dialog. createTipInfo sets the title and message, and the two button
 * labels keep their defaults unless a setter replaces them.
 */
package com.company.lepay.model.entity;

/**
 * Title, message and button texts of a tip dialog.
 */
public class TipInfo {
    private String title;
    private String content;
    /**
     * The defaults mean "OK" and "Cancel", so callers only set the labels they want to change.
     */
    private String sureBtnText = "确定";
    private String cancelBtnText = "取消";

    /**
     * Leaves both button labels at their defaults; call a setter afterwards to change either one.
     */
    public static TipInfo createTipInfo(String title, String content) {
        TipInfo info = new TipInfo();
        info.title = title;
        info.content = content;
        return info;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getSureBtnText() {
        return sureBtnText;
    }

    public void setSureBtnText(String sureBtnText) {
        this.sureBtnText = sureBtnText;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }
}
