/*
 * Wraps one list of Examine records, held by reference and null until setList runs.
 */
package com.company.lepay.model.entity;

import java.util.List;

public class ClassroomExamineRep {
    /**
     * 教职工考勤记录
     */
    private List<Examine> list;

    public void setList(List<Examine> list) {
        this.list = list;
    }

    public List<Examine> getList() {
        return list;
    }
}
