/*
 * Declares loading a student's balance and creating an order for an amount.
 */
package com.company.lepay.contract;

public interface PasswordPresenter {
    void loadBalance(String studentId);

    void createOrder(String studentId, String amount);
}
