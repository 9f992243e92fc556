/*
 * Declares loadStudents, which StudentPresenterImpl implements by requesting the student list.
 */
package com.company.lepay.contract;

public interface StudentPresenter {
    public void loadStudents();
}
