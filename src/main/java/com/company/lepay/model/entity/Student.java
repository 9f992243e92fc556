/*
 * Holds one bound child with school, class and card details, all as they come from the server. It
 * implements Serializable. Numeric-looking values such as the school id and card number are kept
 * as strings, and the two card flags are ints.
 */
package com.company.lepay.model.entity;

import java.io.Serializable;

/**
 * @description 学生（孩子），带学校、班级和卡的信息
 */
public class Student implements Serializable {

    /**
     * 学生id
     */
    private String id;
    private String name;
    /**
     * 学校id，数字字符串
     */
    private String schoolId;
    private String schoolName;
    private String schoolLogo;
    private String classesName;
    /**
     * 学号
     */
    private String number;
    /**
     * 卡号
     */
    private String icCardNo;
    /**
     * 1 卡有效
     */
    private int icCardStatus;
    /**
     * 1 可以充值
     */
    private int icPayOnSchool;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A numeric string, so parse it before comparing it as a number.
     */
    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getSchoolLogo() {
        return schoolLogo;
    }

    public String getClassesName() {
        return classesName;
    }

    public String getNumber() {
        return number;
    }

    /**
     * Kept as a string so that leading zeros survive.
     */
    public String getIcCardNo() {
        return icCardNo;
    }

    /**
     * Compared with 1; any other value means the card is not usable.
     */
    public int getIcCardStatus() {
        return icCardStatus;
    }

    /**
     * Compared with 1 to decide whether top-up is offered for this child.
     */
    public int getIcPayOnSchool() {
        return icPayOnSchool;
    }
}
