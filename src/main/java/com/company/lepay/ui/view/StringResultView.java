/*
 * Contract for a screen that submits a string-result call and shows loading, the result string or
 * an error message.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Result;

import retrofit2.Call;

public interface StringResultView {

    void showLoading();

    void showError(String message);

    void showResult(String result);

    void submit(Call<Result<String>> call);

}
