/*
 * Two lists of GradeFilterItem choices, one for semesters and one for exams, kept as given; either
 * list is null until its setter runs.
 */
package com.company.lepay.model.entity;

import java.util.List;

/**
 * @description 考试过滤
 */
public class GradeFilter {

    private List<GradeFilterItem> semester;
    private List<GradeFilterItem> exam;

    public List<GradeFilterItem> getSemester() {
        return semester;
    }

    public void setSemester(List<GradeFilterItem> semester) {
        this.semester = semester;
    }

    public List<GradeFilterItem> getExam() {
        return exam;
    }

    public void setExam(List<GradeFilterItem> exam) {
        this.exam = exam;
    }


}
