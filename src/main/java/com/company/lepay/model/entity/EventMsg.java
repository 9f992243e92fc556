/*
 * Carries a refresh flag, set by the only constructor and changeable through setRefresh, plus a
 * message that stays null until setMessage is called.
 */
package com.company.lepay.model.entity;

public class EventMsg {

    private boolean isRefresh;

    private String message;

    public EventMsg(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
