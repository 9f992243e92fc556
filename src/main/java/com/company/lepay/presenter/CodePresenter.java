/*
 * Checks a six-character input and, if it passes, sends it to ApiService.querySchool. The Call is
 * handed to the view through submit before it is enqueued. A successful result's detail goes to
 * view.showError, and onUnhandled calls view.showLoading.
 */
package com.company.lepay.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.company.lepay.contract.SchoolPresenter;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.view.StringResultView;

import retrofit2.Call;

public class CodePresenter implements SchoolPresenter {

    private final Activity activity;
    private final StringResultView view;

    public CodePresenter(Activity activity, StringResultView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void setPayPassword(String payPassword) {
        // Null, empty or any length other than 6 stops here with showResult("") and sends no
        // request; for example, "12345" (5 characters) or "1234567" (7 characters) both return
        // early.
        if (TextUtils.isEmpty(payPassword) || payPassword.length()!=6) {
            view.showResult("");
            return;
        }
        Call<Result<String>> call = ApiService.querySchool(payPassword);
        // The view gets the Call before enqueue runs.
        view.submit(call);
        call.enqueue(new ApiCallback<Result<String>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<String> result) {
                view.showError(result.getDetail());
                return false;
            }

            @Override
            public void onUnhandled() {
                view.showLoading();
            }
        });

    }

}
