/*
 * Sends one request through ApiService.uploadAvatar with a fixed string argument and hands the
 * Call to the view through submit before enqueueing it. On success it calls onSuccess, and the
 * onUnhandled hook calls onRequestFinished.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.contract.AvatarPresenter;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.view.ResultView;

import retrofit2.Call;

public class PingPresenter implements AvatarPresenter {

    private final Activity activity;
    private final ResultView view;

    public PingPresenter(Activity activity,ResultView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void logout(String clientId) {
        // The argument is the fixed literal shown here, not a value taken from the method's
        // parameter.
        Call<Result<String>> call = ApiService.uploadAvatar("ddd");
        view.submit(call);
        call.enqueue(new ApiCallback<Result<String>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<String> result) {
                view.onSuccess();
                return false;
            }

            @Override
            public void onUnhandled() {
                view.onRequestFinished();
            }
        });
    }
}
