/*
 * Declares loading the home screen with two flags, and switching student by index.
 */
package com.company.lepay.contract;

public interface HomePresenter {
    public void loadHome(final boolean refreshing, final boolean showProgress);
    public void switchStudent(int studentIndex);
}
