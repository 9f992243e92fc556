/*
 * Requests the student list and forwards each outcome to a matching StudentListView method. The
 * call is handed to the view before it is enqueued. Success shows the students, other errors show
 * the error, and failures show a load failure. Each of these also returns ApiCallback's default
 * result. onFinish calls the superclass first, then view.showLoading.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.contract.StudentPresenter;
import com.company.lepay.ui.view.StudentListView;

import java.util.List;

import okhttp3.Headers;
import retrofit2.Call;

public class StudentPresenterImpl implements StudentPresenter{
    private final Activity activity;
    private final StudentListView view;

    public StudentPresenterImpl(Activity activity,StudentListView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadStudents() {
        // The fixed argument "leary" is sent with every request.
        Call<Result<List<Student>>> studentCall = ApiService.getStudents("leary");
        view.loadStudents(studentCall);
        studentCall.enqueue(new ApiCallback<Result<List<Student>>>(activity) {
            @Override
            public boolean onSuccess(int code, Headers response, Result<List<Student>> result) {
                view.showStudents(result.getDetail());
                return super.onSuccess(code, response, result);
            }

            @Override
            public boolean onOtherError(int code, Headers response, Result.Error error) {
                // The error object is passed to the view as is, before the default handling runs.
                view.showError(error);
                return super.onOtherError(code, response, error);
            }

            @Override
            public boolean onFailure(Throwable t, Result.Error error) {
                // The failure path passes only the error to the view, not the Throwable.
                view.showLoadFailure(error);
                return super.onFailure(t, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                view.showLoading();
            }
        });
    }
}
