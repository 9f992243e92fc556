/*
 * Holds one gate attendance record from the server, plus a date heading, an end-line flag and a
 * group index that the client sets. Its natural ordering puts the newest record first, so sorting
 * a list with Collections.sort gives reverse time order.
 */
package com.company.lepay.model.entity;

/**
 * @description 闸机考勤记录
 */
public class EntranceAttendanceItem implements Comparable<EntranceAttendanceItem> {

    /**
     * "yyyy-MM-dd HH:mm:ss"
     */
    private String time;
    /**
     * "1" 正常，其他为迟到
     */
    private String status;
    /**
     * 地点，URL 编码
     */
    private String place;
    /**
     * 分组标题（日期），由客户端填入
     */
    private String title;
    /**
     * 是否显示分组结束线，由客户端填入
     */
    private boolean showEndLine;
    /**
     * 分组序号，由客户端填入
     */
    private int section;

    /**
     * Kept as raw text, and compareTo depends on its fixed-width layout to order records
     * correctly.
     */
    public String getTime() {
        return time;
    }

    public String getStatus() {
        return status;
    }

    public String getPlace() {
        return place;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowEndLine() {
        return showEndLine;
    }

    public void setShowEndLine(boolean showEndLine) {
        this.showEndLine = showEndLine;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    /**
     * Newest first: times are "yyyy-MM-dd HH:mm:ss", so comparing the text orders them; a missing
     * time sorts last.
     */
    @Override
    public int compareTo(EntranceAttendanceItem other) {
        if (time == null) {
            // Two missing times compare as equal. A missing time against a present one returns 1,
            // so the record without a time goes after the other.
            return other.time == null ? 0 : 1;
        }
        if (other.time == null) {
            return -1;
        }
        // The operands are swapped to sort newest first. A later time string compares greater, so
        // this returns a negative value and the later record comes first.
        return other.time.compareTo(time);
    }
}
