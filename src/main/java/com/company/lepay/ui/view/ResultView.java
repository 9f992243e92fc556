package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Result;

import retrofit2.Call;

/**
 * Screen contract for a submit that only reports success or failure.
 */
public interface ResultView {

    void submit(Call<Result<String>> call);

    void onSuccess();

    void onFailure2();

}
