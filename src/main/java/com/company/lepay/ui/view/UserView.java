/*
 * Contract for a user screen: it receives the user call, shows the student list, loading, messages
 * and errors, and signals a successful login.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.entity.User;

import java.util.List;

import retrofit2.Call;

public interface UserView {

    void showStudents(List<Student> students);

    void showLoading();

    void showMessage(String message);

    void showError(String errorMsg);

    void hideLoading();


    void loadUser(Call<Result<User>> call);

    void onLoginSuccess();
}
