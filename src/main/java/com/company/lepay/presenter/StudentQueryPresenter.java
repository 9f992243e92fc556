/*
 * Checks a student identifier with CommonUtils.isValidUsername and, if it passes, queries
 * ApiService.queryStudent with the second argument set to false. The Call is handed to the view
 * through loadStudent before it is enqueued. On success the student goes to showStudent, and the
 * onUnhandled hook calls showLoading.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.contract.NamePresenter;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.ui.view.StudentDetailView;
import com.company.lepay.util.CommonUtils;

import retrofit2.Call;

public class StudentQueryPresenter implements NamePresenter {

    private final Activity activity;
    private final StudentDetailView view;

    public StudentQueryPresenter(Activity activity, StudentDetailView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void queryStudent(String ids) {
        // Input that isValidUsername rejects leads to showMessage("") and no request.
        if (!CommonUtils.isValidUsername(ids)) {
            view.showMessage("");
            return;
        }
        // false is the second argument here, whereas StudentPresenter passes true to the same
        // endpoint.
        Call<Result<Student>> call = ApiService.queryStudent(ids,false);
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
