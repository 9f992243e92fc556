/*
 * Contract for a user-info screen. It receives the user call and reports code sending, saving,
 * logout, refresh and clearing. It also shows messages, errors and a hidden loading state.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.User;

import retrofit2.Call;

public interface UserInfoView {

    void onCodeSent();

    void showMessage(String message);

    void showError(String errorMsg);

    void hideLoading();


    void loadUser(Call<Result<User>> call);

    void onSaveSuccess();

    void showSaveMessage(String message);

    void onLogout();

    void onRefresh();

    void onClear();
}
