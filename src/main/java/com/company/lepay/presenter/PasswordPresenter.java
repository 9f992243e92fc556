/*
 * Resets a password or requests a verification code after checking the input locally. Every failed
 * check shows a message on the SettingView and returns without sending any request. A reset
 * request is sent only after all four checks on phone, code and password pass. A code request is
 * sent once the phone number alone is valid.
 */
package com.company.lepay.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.company.lepay.R;
import com.company.lepay.contract.ResetPresenter;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.view.SettingView;
import com.company.lepay.util.CommonUtils;

import retrofit2.Call;

public class PasswordPresenter implements ResetPresenter {

    private final Activity activity;
    private final SettingView view;

    public PasswordPresenter(Activity activity, SettingView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void submitReset(String phoneNo, String code, String password) {
        // The phone is checked first: an empty value, or one that CommonUtils.isPhoneNumber
        // rejects, shows the fixed prompt and stops.
        if (TextUtils.isEmpty(phoneNo) || !CommonUtils.isPhoneNumber(phoneNo)) {
            view.showMessage("请输入正确的手机号");
            return;
        }
        // An empty code shows showError("") and stops.
        if (TextUtils.isEmpty(code)) {
            view.showError("");
            return;
        }
        // Passwords shorter than 6 characters are rejected before isValidPassword is called; for
        // example, "abc12" (5 characters) stops here. Both password checks show the same
        // common_pwd_6_12 string.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            view.showSuccessMessage(activity.getResources().getString(R.string.common_pwd_6_12));
            return;
        }

        if (!CommonUtils.isValidPassword(password)) {
            view.showSuccessMessage(activity.getResources().getString(R.string.common_pwd_6_12));
            return;
        }
        Call<Result<String>> call = ApiService.resetPassword(phoneNo, code, password);
        view.submit(call);
        call.enqueue(new ApiCallback<Result<String>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<String> result) {
                // On success this presenter calls showLoading; hideLoading is called only from
                // onUnhandled.
                view.showLoading();
                return false;
            }

            @Override
            public void onUnhandled() {
                view.hideLoading();
            }
        });
    }

    @Override
    public void sendCode(String phoneNo) {
        if (TextUtils.isEmpty(phoneNo) || !CommonUtils.isPhoneNumber(phoneNo)) {
            view.showMessage("请输入正确的手机号");
            return;
        }
        // 2 is passed as the second argument to sendCode; RegisterPresenter passes 1 to the same
        // endpoint.
        Call<Result<String>> call = ApiService.sendCode(phoneNo, 2);
        // onTaskStart runs before enqueue, onSuccess runs on success and onFinish runs in
        // onUnhandled.
        view.onTaskStart();
        call.enqueue(new ApiCallback<Result<String>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<String> result) {
                view.onSuccess();
                return false;
            }

            @Override
            public void onUnhandled() {
                view.onFinish();
            }
        });
    }
}
