/*
 * Holds one id and name pair offered as a choice when filtering results.
 */
package com.company.lepay.model.entity;

/**
 * @description 成绩筛选项（学期或考试）
 */
public class GradeFilterItem {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
