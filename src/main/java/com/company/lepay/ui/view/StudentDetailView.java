/*
 * Contract for a student detail screen: it receives the student call and shows loading, the
 * Student and a result message.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;

import retrofit2.Call;

public interface StudentDetailView {

    void showLoading();

    void showStudent(Student s);

    void loadStudent(Call<Result<Student>> call);

    void showMessage(String resultStr);
}
