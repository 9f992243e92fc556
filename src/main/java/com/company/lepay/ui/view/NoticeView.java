/*
 * Contract for a notice list, with calls to show notices, append notices, show the empty state and
 * show a notice count.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Notice;

import java.util.List;

public interface NoticeView {

    void showNotices(List<Notice> list);

    void appendNotices(List<Notice> list);

    void showEmpty();

    void showNoticeCount(int count);
}
