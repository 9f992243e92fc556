/*
 * Declares setPayPassword, which takes a payment password as a string.
 */
package com.company.lepay.contract;

public interface SchoolPresenter {

    void setPayPassword(String payPassword);
}
