/*
 * Holds one subject name and its score. Both are kept as strings and are never parsed here.
 */
package com.company.lepay.model.entity;

/**
 * @description 一科的成绩；列表最后两行是汇总
 */
public class GradeDetail {

    /**
     * 科目
     */
    private String subjects;
    /**
     * 分数
     */
    private String score;

    public String getSubjects() {
        return subjects;
    }

    public String getScore() {
        return score;
    }
}
