/*
 * Pairs an event name with a SocketResult payload, set through the two-argument constructor or the
 * setters.
 */
package com.company.lepay.model.entity;

public class SocketRequest {

    /**
     * 事件
     */
    private String event;
    /**
     * 结果
     */
    private SocketResult results;

    /**
     * Leaves both event and results null, so callers using this constructor must set them before
     * the request is used.
     */
    public SocketRequest() {

    }

    public SocketRequest(String event, SocketResult results) {
        this.event = event;
        this.results = results;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public SocketResult getResults() {
        return results;
    }

    public void setResults(SocketResult results) {
        this.results = results;
    }
}
