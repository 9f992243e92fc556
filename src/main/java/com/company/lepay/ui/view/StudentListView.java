/*
 * Contract for a student list screen; errors arrive as Result.Error through two separate calls,
 * showError and showLoadFailure, alongside the list and loading state.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;

import java.util.List;

import retrofit2.Call;

public interface StudentListView {
    void showLoading();

    void showError(Result.Error error);

    void showStudents(List<Student> list);

    void loadStudents(Call<Result<List<Student>>> call);

    void showLoadFailure(Result.Error error);
}
