/*
 * Gives ReminderPresenter a BasePresenter typed to ReminderView, adding no members of its own.
 */
package com.company.lepay.presenter;

import com.company.lepay.base.BasePresenter;
import com.company.lepay.contract.ReminderPresenter;
import com.company.lepay.contract.ReminderView;

public class ReminderPresenterImpl extends BasePresenter<ReminderView> implements ReminderPresenter {
}
