/*
 * Keeps the attached view and an optional subscription set; detaching drops the view and
 * unsubscribes the set.
 */
package com.company.lepay.base;

public class BasePresenter<T extends BaseView> implements ViewPresenter<T> {
    protected rx.subscriptions.CompositeSubscription subscriptions;
    protected T view;

    /**
     * The set is null unless a subclass creates it; in RxJava 1, an unsubscribed
     * CompositeSubscription unsubscribes anything added to it later.
     */
    protected void unsubscribe() {
        if (subscriptions != null) {
            subscriptions.unsubscribe();
        }
    }

    @Override
    public void attachView(T view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
        unsubscribe();
    }
}
