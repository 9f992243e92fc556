/*
 * Holds the card and student details looked up before binding a card. It implements Serializable,
 * and every field is read-only except the activation code, the one field with a setter.
 */
package com.company.lepay.model.entity;

import java.io.Serializable;

/**
 * @description 绑卡前查到的卡和学生信息
 */
public class BindInformation implements Serializable {

    private String schoolName;
    private String name;
    private String classesName;
    private String school_logo;
    private String icCardNo;
    /**
     * 激活码，由客户端填入
     */
    private String active_code;

    public String getSchoolName() {
        return schoolName;
    }

    public String getName() {
        return name;
    }

    public String getClassesName() {
        return classesName;
    }

    public String getSchool_logo() {
        return school_logo;
    }

    public String getIcCardNo() {
        return icCardNo;
    }

    public String getActive_code() {
        return active_code;
    }

    /**
     * The only mutator: the rest of the object comes from the lookup and stays as received.
     */
    public void setActive_code(String active_code) {
        this.active_code = active_code;
    }
}
