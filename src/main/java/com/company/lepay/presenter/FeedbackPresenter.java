/*
 * Posts feedback text together with the session's school id and reports the outcome through the
 * view inherited from BasePresenter. On success it calls onSubmitSuccess, and its onUnhandled hook
 * calls onLoadEnd.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.base.BasePresenter;
import com.company.lepay.contract.SettingsContract;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;

import retrofit2.Call;

public class FeedbackPresenter extends BasePresenter<SettingsContract.SettingsView> implements
        SettingsContract.SettingsPresenter {

    private final Activity activity;

    public FeedbackPresenter(Activity activity) {
        this.activity = activity;
    }

    public void submitFeedback(String content) {
        // The school id is read from UserSession each time submitFeedback runs, so it reflects
        // whatever session is stored for this activity at that moment.
        Call<Result<String>> call = ApiService.submitFeedback(content, UserSession.getInstance(activity).getSchoolId());
        call.enqueue(new ApiCallback<Result<String>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<String> result) {
                view.onSubmitSuccess();
                return false;
            }

            @Override
            public void onUnhandled() {
                view.onLoadEnd();
            }
        });
    }
}
