/*
 * Declares selecting a tab by id and selecting a page within a tab.
 */
package com.company.lepay.contract;

public interface TabPresenter {

    void selectTab(int tabId);

    void selectTabPage(int tab, int page);
}
