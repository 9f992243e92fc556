/*
 * Holds one staff member's entry: names, job, department, portrait, two ids and search spelling
 * fields. Each field has a plain setter and getter, and initData is a one-field shortcut for
 * nameSpelling. All fields are Strings, so the object serializes whole.
 */
package com.company.lepay.model.entity;

import java.io.Serializable;

public class Examine implements Serializable {

    /**
     * 姓名拼音
     */
    private String nameSpelling;

    /**
     * 搜索字母
     */
    private String letters;

    /**
     * nameSpelling and letters are independent: setting one never updates the other.
     */
    public String getNameSpelling() {
        return nameSpelling;
    }

    public void setNameSpelling(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }

    public String getLetters() {
        return letters;
    }

    public void setLetters(String letters) {
        this.letters = letters;
    }

    /**
     * 职位
     */
    private String jobName;

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPortrait() {
        return portrait;
    }

    /**
     * 头像
     */
    private String portrait;

    /**
     * 部门名称
     */
    private String departmentName;
    /**
     * 教职工名字
     */
    private String teacherName;
    /**
     * cardCode
     */
    private String personId;
    /**
     * 教师唯一表示id
     */
    private String pid;


    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    /**
     * personId and pid are separate fields with no link between them, so code that matches records
     * must choose the right one.
     */
    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Replaces only nameSpelling; letters keeps whatever value it already had, which may be null.
     */
    public void initData(String nameSpelling) {
        this.nameSpelling = nameSpelling;
    }
}
