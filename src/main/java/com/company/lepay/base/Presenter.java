package com.company.lepay.base;

/**
 * Common type of the contract presenters (EditContract.EditPresenter, ReminderPresenter, ...).
 * The implementations extend BasePresenter, which attaches and detaches their view.
 */
public interface Presenter {
}
