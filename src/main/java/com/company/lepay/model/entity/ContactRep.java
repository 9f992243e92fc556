/*
 * Splits the parent's contact list into two lists, one of parents under student and one of
 * teachers. Either list is null when the reply lacks that key.
 */
package com.company.lepay.model.entity;

import java.util.List;

/**
 * @description 家长的通讯录：家长（学生）和老师
 */
public class ContactRep {

    private List<Student> student;
    /**
     * Uses a separate Contact type, not the nested Student used for the parent list.
     */
    private List<Contact> teacher;

    public List<Student> getStudent() {
        return student;
    }

    public List<Contact> getTeacher() {
        return teacher;
    }

    /**
     * 通讯录里的家长，rUserId 是融云用户id
     */
    public static class Student {

        private String name;
        private String show;
        private String rUserId;

        public String getName() {
            return name;
        }

        public String getShow() {
            return show;
        }

        public String getRUserId() {
            return rUserId;
        }
    }
}
