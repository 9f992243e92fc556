/*
 * Collects a six-character payment PIN in a GridPasswordView and submits it with a flag taken from
 * the checkbox. On a successful answer it opens the payment code screen and closes itself. A
 * non-cancelable progress dialog covers the request. showProgress ties a CallCancelListener to the
 * current call, and hideProgress, run from the callback's onComplete, removes it again before
 * dismissing.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.ApiService;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.widget.password.GridPasswordView;
import com.company.lepay.util.AppUtils;
import com.company.lepay.util.CommonUtils;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * 支付密码页面
 */

public class PayPwdActivity extends StatusBarActivity {

    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.cb_is_pwd) protected CheckBox cb_is_pwd;
    //输入密码控件
    @BindView(R.id.gpv_pay_pwd) GridPasswordView gpv_pay_pwd;

    /**
     * Created once in onCreate and reused for every submission; showProgress and hideProgress only
     * show, dismiss and swap its cancel listener.
     */
    ProgressDialog progressDialog;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_pwd);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage("");
        progressDialog.setCancelable(false);
        gpv_pay_pwd.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {

            }

            @Override
            public void onInputFinish(String pwd) {
                // Validation happens only when the grid reports the input finished; input that
                // fails CommonUtils.isSixCharPin gets a toast and no request is sent.
                if (!CommonUtils.isSixCharPin(pwd)) {
                    ToastHelper.getInstance(PayPwdActivity.this).show("");
                    return;
                }

                // The checkbox is sent as an int, e.g. checked gives 1 and unchecked gives 0.
                final Call<Result<String>> call = ApiService.api.submitPayPassword(pwd, cb_is_pwd.isChecked() ? 1 : 0);

                // The dialog is shown before enqueue so it is already up when any callback,
                // including onComplete, runs.
                showProgress(call);

                call.enqueue(new ApiCallback<Result<String>>(PayPwdActivity.this) {
                    @Override
                    public boolean onSuccess(int code, Headers response, Result<String> data) {

                        onPaymentResult(data.getDetail());

                        return false;
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });

            }
        });
    }

    public void onPaymentResult(String payCode) {
        Intent intent = new Intent();
        // finish after starting the next screen removes the PIN screen from the back stack, so
        // going back from the payment code screen does not return here.
        startActivityByName("com.company.lepay.ui.activity.PaymentActivity", intent);
        finish();
    }

    public void showProgress(Call<Result<String>> call) {
        progressDialog.show();
        // A new listener bound to this call replaces any earlier one on each submission.
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    public void hideProgress() {
        // The listener is cleared before dismissing so the dialog no longer holds the finished
        // call.
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    /**
     * Opens the protocol page with the common_url_name_2_title string as title and the fixed type
     * 2.
     */
    @OnClick(R.id.tv_url)
    public void Onurl() {
        AppUtils.openProtocolPage(this,
                getResources().getString(R.string.common_url_name_2_title), 2);
    }
}
