/*
 * Holds one piece of feedback with the asker's name, time, type label, question, reply and
 * portrait, all as read-only strings.
 */
package com.company.lepay.model.entity;

/**
 * @description 意见及回复
 */
public class OpinionsEntity {

    private String quizPerson;
    private String quizTime;
    /**
     * 意见类型
     */
    private String label;
    private String question;
    /**
     * 回复，未回复时为空
     */
    private String answer;
    private String portrait;

    public String getQuizPerson() {
        return quizPerson;
    }

    public String getQuizTime() {
        return quizTime;
    }

    public String getLabel() {
        return label;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Check for null or empty before showing a reply section.
     */
    public String getAnswer() {
        return answer;
    }

    public String getPortrait() {
        return portrait;
    }
}
