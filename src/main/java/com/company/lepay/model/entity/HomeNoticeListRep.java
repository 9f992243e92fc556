/*
 * Splits the home-page reply into two lists of the same Notice type. Either list is null when the
 * reply lacks that key.
 */
package com.company.lepay.model.entity;

import java.util.List;

/**
 * @description 首页公告和教育资讯
 */
public class HomeNoticeListRep {

    /**
     * 公告，首页只显示第一条
     */
    private List<Notice> notice;
    /**
     * 资讯
     */
    private List<Notice> article;

    public List<Notice> getNotice() {
        return notice;
    }

    public List<Notice> getArticle() {
        return article;
    }
}
