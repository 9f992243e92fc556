/*
 * Holds an id together with four URLs: a base URL and a resource URL, each in a normal and a Test
 * variant.
 */
package com.company.lepay.model.entity;

public class ServerIP {
    /**
     * Choosing between the Test and non-Test URLs is left to callers; this class stores all four
     * strings unchanged and does not check that they are valid.
     */
    private String apiBaseUrlTest;
    private int id;
    private String apiBaseUrl;
    private String apiResourceUrlTest;
    private String apiResourceUrl;


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApiBaseUrlTest() {
        return apiBaseUrlTest;
    }

    public void setApiBaseUrlTest(String apiBaseUrlTest) {
        this.apiBaseUrlTest = apiBaseUrlTest;
    }

    public String getApiBaseUrl() {
        return apiBaseUrl;
    }

    public void setApiBaseUrl(String apiBaseUrl) {
        this.apiBaseUrl = apiBaseUrl;
    }

    public String getApiResourceUrlTest() {
        return apiResourceUrlTest;
    }

    public void setApiResourceUrlTest(String apiResourceUrlTest) {
        this.apiResourceUrlTest = apiResourceUrlTest;
    }

    public String getApiResourceUrl() {
        return apiResourceUrl;
    }

    public void setApiResourceUrl(String apiResourceUrl) {
        this.apiResourceUrl = apiResourceUrl;
    }
}
