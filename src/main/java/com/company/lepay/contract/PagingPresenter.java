/*
 * Declares loading a page, or a given page number, for a notice type.
 */
package com.company.lepay.contract;

public interface PagingPresenter {
    public void loadPage(int noticeType);

    public void loadPageRange(int noticeType, int page);
}
