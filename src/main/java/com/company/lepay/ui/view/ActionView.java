/*
 * Screen contract for a generic action: it shows loading, errors and messages, and takes the
 * Retrofit call to submit.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Result;

import retrofit2.Call;

public interface ActionView {

    void showLoading();

    void showError(String errorMsg);

    void submit(Call<Result<String>> call);

    void showMessage(String message);
}
