package com.company.lepay.contract;

public interface PagingPresenter {
    public void loadPage(int page);

    public void loadPageRange(int start, int end);
}
