/*
 * Declares queryStudent, which takes student ids as a single string.
 */
package com.company.lepay.contract;

public interface NamePresenter {
    public void queryStudent(String ids);
}
