/*
 * Contract for a single-student screen: it receives the student call and shows loading and the
 * Student.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;

import retrofit2.Call;

public interface StudentView {

    void showLoading();

    void showStudent(Student s);

    void loadStudent(Call<Result<Student>> call);
}
