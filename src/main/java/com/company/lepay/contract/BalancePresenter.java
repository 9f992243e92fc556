/*
 * Declares loadBalance, which BalancePresenterImpl implements for the current student.
 */
package com.company.lepay.contract;

public interface BalancePresenter {
    public void loadBalance();
}
