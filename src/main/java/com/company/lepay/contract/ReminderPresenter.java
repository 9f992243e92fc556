/*
 * Presenter type with no members of its own; ReminderPresenterImpl implements it.
 */
package com.company.lepay.contract;

import com.company.lepay.base.Presenter;

public interface ReminderPresenter extends Presenter {
}
