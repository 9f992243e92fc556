/*
 * Queries a student by ids with the second argument set to true. The Call is handed to the view
 * through loadStudent before it is enqueued. On success the result detail goes to showStudent, and
 * the onUnhandled hook calls showLoading.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.contract.PhonePresenter;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.ui.view.StudentView;

import retrofit2.Call;

public class StudentPresenter implements PhonePresenter {

    private final Activity activity;
    private final StudentView view;

    public StudentPresenter(Activity activity, StudentView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void bindStudent(String ids) {
        // There is no local check on ids; StudentQueryPresenter calls the same endpoint with false
        // and checks its input first.
        Call<Result<Student>> call = ApiService.queryStudent(ids,true);
        view.loadStudent(call);
        call.enqueue(new ApiCallback<Result<Student>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<Student> result) {
                view.showStudent(result.getDetail());
                return false;
            }

            @Override
            public void onUnhandled() {
                view.showLoading();
            }
        });
    }



}
