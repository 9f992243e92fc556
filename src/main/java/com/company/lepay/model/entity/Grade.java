/*
 * Holds one row of the exam result list as four server strings. The id is what leads to that
 * exam's per-subject detail.
 */
package com.company.lepay.model.entity;

/**
 * @description 一次考试的成绩（成绩列表的一行）
 */
public class Grade {

    /**
     * 成绩详情id
     */
    private String id;
    /**
     * 考试名称
     */
    private String title;
    private String type;
    /**
     * 考试时间
     */
    private String time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }
}
