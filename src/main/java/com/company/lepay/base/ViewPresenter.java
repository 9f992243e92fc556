/*
 * Presenter lifecycle: BaseActivity calls attachView after initViews and detachView in onDestroy.
 */
package com.company.lepay.base;

public interface ViewPresenter<T extends BaseView> {
    void attachView(T view);

    void detachView();
}
