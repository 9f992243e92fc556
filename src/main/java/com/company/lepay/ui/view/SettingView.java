/*
 * Contract for a settings action: it receives a string-result call and reports the task start,
 * success, finish, messages and errors.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Result;

import retrofit2.Call;

public interface SettingView {

    void showLoading();

    void showMessage(String message);

    void showError(String errorMsg);

    void hideLoading();


    void submit(Call<Result<String>> call);

    void onSuccess();

    void showSuccessMessage(String message);

    void onTaskStart();

    void onFinish();

}
