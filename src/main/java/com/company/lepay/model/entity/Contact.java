/*
 * Holds one address-book contact: ids, name and mark, mobile, portrait, type, registration state
 * and the spelling and letter fields used for search. All state lives in plain fields with
 * matching setters and getters, and only initData writes two fields at once. Every field is a
 * String or an int, so instances serialize whole.
 */
package com.company.lepay.model.entity;

import java.io.Serializable;

/**
 * @description 联系人
 */
public class Contact implements Serializable {
    private String mobile;
    private String mark;
    private String portrait;
    /**
     * 0.校园接龙，1云校园
     */
    private int isGeneral;
    /**
     * 搜索字母
     */
    private String letters;


    /**
     * Both spelling fields are filled by their setters or together through initData; nothing here
     * derives them from name or mark.
     */
    private String nameSpelling;
    private String markSpelling;
    /**
     * 通讯录联系人id
     */
    private String userId;
    /**
     * 昵称
     */
    private String name;
    /**
     * 通讯录联系人手机号
     */
    private String nameShow;


    /**
     * 1-学生， 2 家长 3-教工
     */
    private int type;

    /**
     * 0-未注册,1-已注册
     */
    private String isRegister;
    /**
     * 未注册是id
     */
    private String rUserId;

    /**
     * Returns the registration flag as a String, unlike the int fields type and isGeneral, so
     * callers must compare it as text rather than as a number.
     */
    public String getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(String isRegister) {
        this.isRegister = isRegister;
    }

    public String getrUserId() {
        return rUserId;
    }

    public void setrUserId(String rUserId) {
        this.rUserId = rUserId;
    }

    public String getShow() {
        return show;
    }

    public void setShow(String show) {
        this.show = show;
    }

    /**
     * Separate from nameShow; the two are not linked, so setting one leaves the other unchanged.
     */
    private String show;

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getMark() {
        return mark;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setIsGeneral(int isGeneral) {
        this.isGeneral = isGeneral;
    }

    public int getIsGeneral() {
        return isGeneral;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getNameSpelling() {
        return nameSpelling;
    }

    public void setNameSpelling(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }

    public String getMarkSpelling() {
        return markSpelling;
    }

    public void setMarkSpelling(String markSpelling) {
        this.markSpelling = markSpelling;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameShow() {
        return nameShow;
    }

    public void setNameShow(String nameShow) {
        this.nameShow = nameShow;
    }

    /**
     * Sets both spelling fields in one call and leaves letters untouched, so code that sorts or
     * filters by letters must set that field separately.
     */
    public void initData(String nameSpelling, String markSpelling) {
        this.nameSpelling = nameSpelling;
        this.markSpelling = markSpelling;
    }
}
