/*
 * Loads one page of opinion entries for the session's student and passes them to an
 * OpinionsEntityView together with a caller-supplied loadType. There is no in-flight guard, so
 * every call starts its own request. Each handler first updates the view and then calls the
 * ApiCallback superclass version, so the base behaviour still runs and its return value becomes
 * the handler's result.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.contract.DatePresenter;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.OpinionsEntity;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.view.OpinionsEntityView;

import java.util.List;

import retrofit2.Call;

public class OpinionListPresenter implements DatePresenter {
    private final Activity activity;
    private final OpinionsEntityView view;

    public OpinionListPresenter(Activity activity,OpinionsEntityView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadOpinions(int page, int size, final int loadType) {
        // page and size come straight from the caller; the student id is read from UserSession at
        // call time.
        Call<Result<List<OpinionsEntity>>> call = ApiService.getOpinions(page,size, UserSession.getInstance(activity).getStudentId());
        // The view receives the Call before it is enqueued.
        view.loadOpinions(call);
        call.enqueue(new ApiCallback<Result<List<OpinionsEntity>>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<List<OpinionsEntity>> result) {
                view.showOpinions(result.getDetail(), loadType);
                return super.handleSuccess(code, response, result);
            }

            @Override
            public boolean handleFailure(int code, okhttp3.Headers response, Result.Error error) {
                // Failure and error both call showLoading before deferring to the superclass
                // handler.
                view.showLoading();
                return super.handleFailure(code, response, error);
            }

            @Override
            public boolean handleError(Throwable t, Result.Error error) {
                view.showLoading();
                return super.handleError(t, error);
            }

            @Override
            public void onUnhandled() {
                // The superclass hook runs before hideLoading.
                super.onUnhandled();
                view.hideLoading();
            }
        });
    }
}
