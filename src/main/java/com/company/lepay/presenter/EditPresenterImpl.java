/*
 * Sends profile edits for the session's current student. Each update method cancels any request
 * still held in the shared call field, shows a loading message, starts a new request and hands it
 * an EditCallback. EditCallback relays the outcome to the EditView. Because the field is shared by
 * all three methods, starting any update aborts the previous one, whichever kind it was. view
 * comes from BasePresenter.
 */
package com.company.lepay.presenter;

import android.app.Activity;
import android.util.Log;

import com.company.lepay.R;
import com.company.lepay.base.BasePresenter;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.contract.EditContract;

import retrofit2.Call;

public class EditPresenterImpl extends BasePresenter<EditContract.EditView> implements EditContract.EditPresenter {

    /**
     * One slot shared by all update kinds; it holds the most recent request.
     */
    private Call<Result<String>> call = null;

    public void updateNickname(Activity activity, String nickName) {
        // The field is reset only when the call was not already cancelled; a cancelled call stays
        // until the assignment below overwrites it.
        if (call != null) {
            if (!call.isCanceled()) {
                call.cancel();
                call = null;
            }
        }
        view.showLoading(activity.getResources().getString(R.string.logining));
        // The value is sent together with the student id read from UserSession at the time of the
        // call.
        call = ApiService.updateNickname(nickName, UserSession.getInstance(activity).getStudentId());
        call.enqueue(new EditCallback(activity,view));
    }

    public void updateAddress(Activity activity, String address) {
        if (call != null) {
            if (!call.isCanceled()) {
                call.cancel();
                call = null;
            }
        }
        view.showLoading(activity.getResources().getString(R.string.logining));
        call = ApiService.updateMobile(address, UserSession.getInstance(activity).getStudentId());
        call.enqueue(new EditCallback(activity,view));
    }

    public void updateIdCard(Activity activity, String idCard) {
        if (call != null) {
            if (!call.isCanceled()) {
                call.cancel();
                call = null;
            }
        }
        view.showLoading(activity.getResources().getString(R.string.logining));
        call = ApiService.updatePassword(idCard, UserSession.getInstance(activity).getStudentId());

        call.enqueue(new EditCallback(activity,view));
    }

    /**
     * As a static nested class it holds no reference to the presenter and reaches the view only
     * through the field set in its constructor.
     */
    public static class EditCallback extends ApiCallback<Result<String>> {
        EditContract.EditView view;

        public EditCallback(Activity activity,EditContract.EditView v) {
            super(activity);
            view = v;
        }

        @Override
        public boolean onSuccess(int code, okhttp3.Headers response, Result<String> result) {
            Log.e("", "EditCallBack======onResultOk====");
            // onEditSuccess runs before hideLoading, and the return value comes from ApiCallback's
            // own onSuccess.
            view.onEditSuccess();
            view.hideLoading();
            return super.onSuccess(code, response, result);
        }

        @Override
        public boolean onOtherError(int resultCode, okhttp3.Headers response, Result.Error error) {
            Log.e("", "EditCallBack======onResultOtherError====" + error);
            view.hideLoading();
            // Only the loading indicator is updated here; error display is left to the superclass.
            return super.onOtherError(resultCode, response, error);
        }

        @Override
        public void onFinish() {
            // super.onFinish runs first, then onEditFinish and hideLoading. Every handler in this
            // class calls hideLoading, so it may be called more than once for one request.
            super.onFinish();
            Log.e("", "EditCallBack======onFinish====");
            view.onEditFinish();
            view.hideLoading();

        }

        @Override
        public boolean onCancel() {
            // Cancellation also hides the loading indicator before delegating to the superclass.
            view.hideLoading();
            Log.e("", "EditCallBack======onCallCancel====");
            return super.onCancel();
        }
    }
}
