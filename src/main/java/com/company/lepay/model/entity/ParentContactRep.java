/*
 * Splits a parent address book into class groups and general contacts, kept as two separate lists.
 * ClassGroup is a static nested class, so it can be created without a ParentContactRep instance.
 */
package com.company.lepay.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The outer class does not implement Serializable, although ClassGroup and Contact do.
 */
public class ParentContactRep {
    /**
     * 班级分组
     */
    private List<ClassGroup> classGroup;
    /**
     * 家长通讯录联系人
     */
    private List<Contact> generalContact;

    public void setClassGroup(List<ClassGroup> classGroup) {
        this.classGroup = classGroup;
    }

    public List<ClassGroup> getClassGroup() {
        return classGroup;
    }

    public void setGeneralContact(List<Contact> generalContact) {
        this.generalContact = generalContact;
    }

    public List<Contact> getGeneralContact() {
        return generalContact;
    }

    public static class ClassGroup implements Serializable {
        /**
         * 班级分组id
         */
        private int classId;
        /**
         * 班级名字
         */
        private String classesName;
        /**
         * A count stored as given; nothing here ties it to the size of generalContact or any other
         * list.
         */
        private int parentCount;
        /**
         * 年级分组名
         */
        private String typeName;

        public void setClassesName(String classesName) {
            this.classesName = classesName;
        }

        public String getClassesName() {
            return classesName;
        }

        public void setParentCount(int parentCount) {
            this.parentCount = parentCount;
        }

        public int getParentCount() {
            return parentCount;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getClassId() {
            return classId;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getTypeName() {
            return typeName;
        }
    }

}
