/*
 * Loads the current student's wallet balance and reports it to a BalanceView. It checks the
 * session first: without a current student, or with a null or empty student list on the stored
 * user, it shows an empty balance and sends no request. Otherwise it builds the balance call for
 * the current student's id and hands it to the view before enqueuing it. On success it shows the
 * off and on amounts; on failure it shows the error message; onFinish calls showBalanceLoading.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.model.entity.Balance;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.contract.BalancePresenter;
import com.company.lepay.ui.view.BalanceView;

import java.util.List;

import okhttp3.Headers;
import retrofit2.Call;

public class BalancePresenterImpl implements BalancePresenter {
    private final Activity activity;
    private final BalanceView view;

    public BalancePresenterImpl(Activity activity, BalanceView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void loadBalance() {
        Student cstudent = UserSession.getInstance(activity).getCurrentStudent();
        if (cstudent == null) {
            view.showBalance("");
        } else {
            List<Student> stus = UserSession.getInstance(activity).getUser().getList();
            // A current student alone is not enough: an empty or null student list on the user
            // still ends with an empty balance and no request.
            if (stus == null || stus.size() == 0) {
                view.showBalance("");
            } else {
                String studentId = cstudent.getId();
                Call<Result<Balance>> call = ApiService.getBalance(studentId);
                // The view gets the call object before it is enqueued.
                view.loadBalance(call);
                call.enqueue(new ApiCallback<Result<Balance>>(activity) {
                    @Override
                    public boolean onSuccess(int code, Headers response, Result<Balance> result) {
                        // The off amount is passed first and the on amount second, both taken from
                        // the result's detail.
                        view.showBalanceInfo(result.getDetail().getOffMoney(), result.getDetail().getOnMoney());
                        return false;
                    }

                    @Override
                    public boolean onFailure(Throwable t, Result.Error error) {
                        // A null error leaves the view unchanged in this handler.
                        if (error != null) {
                            view.showBalance(error.getErrorMessage());
                        }
                        return false;
                    }

                    @Override
                    public boolean onOtherError(int code, Headers response, Result.Error error) {
                        // As in onFailure, only a non-null error message is shown.
                        if (error != null) {
                            view.showBalance(error.getErrorMessage());
                        }
                        return false;
                    }

                    @Override
                    public void onFinish() {
                        view.showBalanceLoading();
                    }
                });
            }
        }
    }
}
