/*
 * Declares a single operation, loadWalletBalance, with no arguments and no result.
 */
package com.company.lepay.contract;

public interface LogoutPresenter {
    void loadWalletBalance();
}
