/*
 * Holds one spending or top-up record from the server, plus a group title and group index that the
 * client sets so that records can be shown under month headings.
 */
package com.company.lepay.model.entity;

/**
 * @description 消费 / 充值记录
 */
public class ChargeDetail {

    /**
     * 时间，秒
     */
    private long date;
    private String price;
    private String way;
    private String status;
    /**
     * 分组标题（年月），由客户端填入
     */
    private String title;
    /**
     * 分组序号，由客户端填入
     */
    private int section;

    /**
     * Seconds rather than milliseconds, so multiply by 1000 before building a java.util.Date from
     * it.
     */
    public long getDate() {
        return date;
    }

    public String getPrice() {
        return price;
    }

    public String getWay() {
        return way;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
