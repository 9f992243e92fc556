/*
 * Runs two independent requests for an OpinionsInfoView. submitOpinion sends an opinion through
 * ApiService.pay. loadOpinionTypes fetches the list of OpinionsInfo for a school. Each method
 * hands its Call to the view before enqueueing it. On success each updates the view and then
 * returns the superclass handleSuccess result. Each onUnhandled hook calls the superclass hook
 * first.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.contract.PayPresenter;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.OpinionsInfo;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.view.OpinionsInfoView;

import java.util.List;

import retrofit2.Call;

public class OpinionPresenter implements PayPresenter {
    private final Activity activity;
    private final OpinionsInfoView view;

    public OpinionPresenter(Activity activity,OpinionsInfoView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void submitOpinion(int schoolId, String content, final int typeId, int isReply) {
        // The argument order differs from the parameter order: typeId is passed before content.
        Call<Result<String>> call = ApiService.pay(schoolId, typeId, content, isReply);
        view.submitOpinion(call);
        call.enqueue(new ApiCallback<Result<String>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<String> result) {
                // The result detail string is shown as the message.
                view.showMessage(result.getDetail());
                return super.handleSuccess(code, response, result);
            }

            @Override
            public void onUnhandled() {
                super.onUnhandled();
                // For a submission, the hook ends with showLoading; for a type-list load it ends
                // with hideLoading.
                view.showLoading();
            }

        });
    }

    @Override
    public void loadOpinionTypes(int schoolId) {
        Call<Result<List<OpinionsInfo>>> call = ApiService.getOpinionsInfo(schoolId);
        view.loadOpinions(call);
        call.enqueue(new ApiCallback<Result<List<OpinionsInfo>>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<List<OpinionsInfo>> result) {
                // The fetched list goes to showOpinions without being checked.
                view.showOpinions(result.getDetail());
                return super.handleSuccess(code, response, result);
            }

            @Override
            public void onUnhandled() {
                super.onUnhandled();
                view.hideLoading();
            }
        });
    }

}
