/*
 * Holds one app feedback entry with its question, time and reply, all read-only strings.
 */
package com.company.lepay.model.entity;

/**
 * @description 应用反馈及回复
 */
public class SuggestEntity {

    private String question;
    private String quizTime;
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getQuizTime() {
        return quizTime;
    }

    public String getAnswer() {
        return answer;
    }
}
