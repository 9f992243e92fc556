/*
 * Sends one request through ApiService.logout with a fixed string argument and hands the Call to
 * the view before enqueueing it. On success the result detail goes to showMessage. On a failed
 * response or an error, the error message goes to showError. onUnhandled calls showLoading.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.contract.LogoutPresenter;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.view.ActionView;

import retrofit2.Call;

public class ConfigPresenter implements LogoutPresenter {

    private final Activity activity;
    private final ActionView view;

    public ConfigPresenter(Activity activity, ActionView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadWalletBalance() {
        Call<Result<String>> call = ApiService.logout("aaa");
        view.submit(call);
        call.enqueue(new ApiCallback<Result<String>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<String> result) {
                view.showMessage(result.getDetail());
                return false;
            }

            @Override
            public boolean handleFailure(int code, okhttp3.Headers response, Result.Error error) {
                // Only a non-null error object produces a message; a failure that arrives with a
                // null error leaves the view unchanged.
                if(error!=null){
                    view.showError(error.getErrorMessage());
                }
                return false;
            }

            @Override
            public boolean handleError(Throwable t, Result.Error error) {
                // handleError reads the message directly without the null check that handleFailure
                // makes.
                view.showError(error.getErrorMessage());
                return false;
            }

            @Override
            public void onUnhandled() {
                view.showLoading();
            }

        });
    }
}
