package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Result;

import retrofit2.Call;

/**
 * Screen contract for a submit that reports success, then the end of the request (whatever its
 * outcome).
 */
public interface ResultView {

    void submit(Call<Result<String>> call);

    void onSuccess();

    void onRequestFinished();

}
