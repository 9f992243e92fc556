/*
 * Declares bindStudent, which takes student ids as a single string.
 */
package com.company.lepay.contract;

public interface PhonePresenter {
    void bindStudent(String ids);
}
