/*
 * Holds the details of one homework item: week, class, subject name and picture, release time,
 * description and a list of homework picture strings. Every field is set and read back unchanged,
 * with no parsing of times and no checks on pictures.
 */
package com.company.lepay.model.entity;

import java.util.List;

public class HomeworkDetailRep {

    /**
     * 星期
     */
    private String week;
    private String subjectPic;

    public String getSubjectPic() {
        return subjectPic;
    }

    public void setSubjectPic(String subjectPic) {
        this.subjectPic = subjectPic;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    private String className;
    /**
     * releaseTime is plain text; nothing here parses or formats it, so its format is whatever the
     * caller stores.
     */
    private String releaseTime;
    private String description;
    private String subjectName;

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    /**
     * The list is held by reference, so changes made to it after setHomeworkPic show up through
     * getHomeworkPic.
     */
    private List<String> homeworkPic;

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setHomeworkPic(List<String> homeworkPic) {
        this.homeworkPic = homeworkPic;
    }

    public List<String> getHomeworkPic() {
        return homeworkPic;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

}
