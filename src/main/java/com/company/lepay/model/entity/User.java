/*
 * Holds the logged-in parent's profile and session data, with a getter and setter for every field.
 * A new User has id "-1" and loginStatus false, so it reads as logged out until setId and
 * setLoginStatus are called. The object holds a session token, a second token and user id for the
 * Rong Cloud messaging service, the list of bound children, authorised phone numbers and personal
 * details.
 */
package com.company.lepay.model.entity;

import java.util.List;

/**
 * @description 登录用户（家长）。token 是会话令牌，list 是已绑定的孩子。
 */
public class User {

    /**
     * 登录状态，仅客户端使用
     */
    private boolean loginStatus;
    /**
     * 用户id，数字字符串，未登录时为 "-1"
     */
    private String id = "-1";
    /**
     * 用户名（手机号）
     */
    private String username;
    private String real_name;
    /**
     * 会话令牌，每个请求的 token 头
     */
    private String token;
    /**
     * 融云 token
     */
    private String rToken;
    /**
     * 融云用户id
     */
    private String rUserId;
    /**
     * 已绑定的孩子
     */
    private List<Student> list;
    /**
     * 授权登录的手机号
     */
    private List<String> auth;
    /**
     * 头像地址
     */
    private String portrait;
    private String address;
    private String birthday;
    /**
     * 身份证号
     */
    private String IDCard;
    /**
     * 0 保密，1 男，2 女
     */
    private int sex;

    /**
     * Never set from the server; it stays false until the client calls setLoginStatus.
     */
    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    /**
     * Compare with "-1" to tell a logged-out user from a real one, because the id is a string.
     */
    public String getId() {
        return id;
    }

    /**
     * Setting it back to "-1" restores the logged-out marker.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getToken() {
        return token;
    }

    /**
     * Replace this on each login, because requests carry the session token in their token header.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Getter and setter keep the lowercase r of the field, as in getrToken and setrUserId.
     */
    public String getrToken() {
        return rToken;
    }

    public void setrToken(String rToken) {
        this.rToken = rToken;
    }

    public String getrUserId() {
        return rUserId;
    }

    public void setrUserId(String rUserId) {
        this.rUserId = rUserId;
    }

    /**
     * Null until the server sends it or setList is called, so check it before iterating.
     */
    public List<Student> getList() {
        return list;
    }

    public void setList(List<Student> list) {
        this.list = list;
    }

    public List<String> getAuth() {
        return auth;
    }

    public void setAuth(List<String> auth) {
        this.auth = auth;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIDCard() {
        return IDCard;
    }

    public void setIDCard(String IDCard) {
        this.IDCard = IDCard;
    }

    /**
     * 0 means not disclosed, 1 male and 2 female; other values are not mapped here.
     */
    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
