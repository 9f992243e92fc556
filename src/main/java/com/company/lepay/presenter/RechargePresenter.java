/*
 * Creates recharge orders and loads balances for a RechargeView. createOrder turns the amount text
 * into an integer, rejects a zero or unparseable amount with a message, and otherwise sends the
 * order with the integer re-formatted as a string. loadBalance splits the returned Balance into
 * two view calls. Each method hands its Call to the view before enqueueing it.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.R;
import com.company.lepay.contract.PasswordPresenter;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.entity.Balance;
import com.company.lepay.model.entity.CreatOrderResponse;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.view.RechargeView;

import retrofit2.Call;

public class RechargePresenter implements PasswordPresenter {

    private final Activity activity;
    private final RechargeView view;

    public RechargePresenter(Activity activity, RechargeView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void createOrder(String stuId, String money) {
        // count starts at 0 and keeps that value when parsing throws, so text such as "abc" or
        // "12.5" ends up as 0 and is rejected by the same check as "0".
        int count = 0;
        try {
            count = Integer.parseInt(money);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // "50" parses to 50 and passes. Any non-zero integer passes this check, including a
        // negative one such as "-5".
        if (count == 0) {
            view.showPayResult(activity.getResources().getString(R.string.prepare_charge_fail_1));
            return;
        }
        // The amount is sent as String.valueOf(count), so "050" is sent as "50"; 1 is a fixed
        // second argument.
        Call<Result<CreatOrderResponse>> call = ApiService.createOrder(stuId, 1, String.valueOf(count));
        view.createOrder(call);
        call.enqueue(new ApiCallback<Result<CreatOrderResponse>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<CreatOrderResponse> result) {
                view.showOrder(result.getDetail());
                return false;
            }

            @Override
            public void onUnhandled() {
                view.onPaySuccess();
            }
        });
    }

    @Override
    public void loadBalance(String studentId) {
        Call<Result<Balance>> call = ApiService.getBalance(studentId);
        view.loadBalance(call);
        call.enqueue(new ApiCallback<Result<Balance>>(activity) {
            @Override
            public boolean handleSuccess(int code, okhttp3.Headers response, Result<Balance> result) {
                // getOffMoney goes to showMessage and getOnMoney goes to showError.
                view.showMessage(result.getDetail().getOffMoney());
                view.showError(result.getDetail().getOnMoney());
                return false;
            }

            @Override
            public void onUnhandled() {
                // showLoading and hideLoading are both called, in that order, in the same hook.
                view.showLoading();
                view.hideLoading();
            }
        });
    }
}
