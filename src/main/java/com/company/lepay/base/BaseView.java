/*
 * Loading-indicator contract; BasePresenter keeps its view as this type.
 */
package com.company.lepay.base;

public interface BaseView {

    // 显示加载中布局
    void showLoading(String message);

    // 隐藏加载布局
    void hideLoading();

}
