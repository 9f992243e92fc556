/*
 * Sends a sex value for the session's student id and drives a loading indicator on a HistoryView.
 * saveSex cancels any previous pending request, shows a loading message and enqueues a new request
 * handled by LoginCallback. LoginCallback hides the loading indicator on success, on failure, on
 * cancel and in onUnhandled. On success it also shows the sex that was sent.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.R;
import com.company.lepay.base.BasePresenter;
import com.company.lepay.contract.HistoryContract;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;

import retrofit2.Call;

public class LoginPresenter extends BasePresenter<HistoryContract.HistoryView> implements
        HistoryContract.HistoryPresenter {
    /**
     * Most recent request, kept so that the next saveSex can cancel it.
     */
    private Call<Result<String>> sexCall = null;

    public void saveSex(Activity activity, int sex) {
        // Only a call that is not yet cancelled is cancelled and cleared; an already-cancelled
        // call stays in the field until it is overwritten by the new request below.
        if (sexCall != null) {
            if (!sexCall.isCanceled()) {
                sexCall.cancel();
                sexCall = null;
            }
        }
        view.showLoading(activity.getResources().getString(R.string.logining));
        sexCall = ApiService.setSex(sex, UserSession.getInstance(activity).getStudentId());
        sexCall.enqueue(new LoginCallback(activity, view, sex));
    }


    /**
     * Static nested class, so it holds the view and sex value in its own fields instead of
     * reaching into the presenter.
     */
    public static class LoginCallback extends ApiCallback<Result<String>> {
        HistoryContract.HistoryView view;

        private int sex;
        public LoginCallback(Activity activity, HistoryContract.HistoryView view, int sex) {
            super(activity);
            this.view = view;
            this.sex=sex;
        }

        @Override
        public boolean handleSuccess(int code, okhttp3.Headers response, Result<String> result) {
            // Shows the sex value that was sent with the request, not a value read from the
            // result.
            view.showSex(sex);
            view.hideLoading();
            return super.handleSuccess(code, response, result);
        }

        @Override
        public boolean handleFailure(int code, okhttp3.Headers response, Result.Error error) {
            view.hideLoading();
            return false;
        }

        @Override
        public void onUnhandled() {
            super.onUnhandled();
            view.onDone();
            view.hideLoading();
        }

        @Override
        public boolean handleCancel() {
            view.hideLoading();
            return super.handleCancel();
        }
    }
}
