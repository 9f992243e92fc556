/*
 * Drives the password-reset screen: the user enters a phone number, requests a verification code,
 * then submits phone, code and new password through a ResetPresenter built as a PasswordPresenter.
 * The presenter reports back through the SettingView callbacks here. The message callbacks toast
 * and move focus to a field. submit and hideLoading show and clear a progress dialog tied to the
 * running call. onSuccess starts a 60-second resend countdown on a background thread, and
 * showLoading ends the flow by opening the login screen in a fresh task.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.entity.Result;
import com.company.lepay.contract.ResetPresenter;
import com.company.lepay.presenter.PasswordPresenter;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.view.SettingView;

import retrofit2.Call;

public class ResetPwdActivity extends StatusBarActivity implements SettingView {

    @BindView(R.id.btnCode)
    Button btnCode;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.username_text_input_layout)
    TextInputLayout username_text_input_layout;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.pwd_text_input_layout1)
    TextInputLayout pwd_text_input_layout1;
    @BindView(R.id.etPwd1)
    EditText etPwd1;
    private ProgressDialog progressDialog;
    private ResetPresenter presenter;
    /**
     * Read by the countdown thread on each loop; onPause sets it to false to end the countdown
     * early.
     */
    private boolean isCounting;
    /**
     * Remaining seconds shown on the code button; onSuccess sets it and the countdown thread
     * decrements it.
     */
    private int countdownSeconds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pwd);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(getResources().getString(R.string.common_loading));
        // The presenter gets this activity twice, as context and as the view it reports to.
        presenter = new PasswordPresenter(this, this);
    }

    /**
     * The three message callbacks differ only in which field takes focus: the phone field here,
     * the code field in showError, and the new password in showSuccessMessage.
     */
    @Override
    public void showMessage(String msg) {
        ToastHelper.getInstance(this).show(msg);
        etPhone.requestFocus();
    }

    @Override
    public void showError(String msg) {
        ToastHelper.getInstance(this).show(msg);
        etVerifyCode.requestFocus();
    }

    @Override
    public void showSuccessMessage(String msg) {
        ToastHelper.getInstance(this).show(msg);
        etPwd1.requestFocus();
    }

    @Override
    public void showLoading() {
        // Despite its name, this callback finishes the reset: it shows a fixed toast and opens the
        // login screen by class name.
        ToastHelper.getInstance(this).show("重置密码成功，请重新登录");
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK empties the current task, so pressing back on the login screen
        // does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityByName("com.company.lepay.ui.activity.LoginActivity", intent);
    }

    @Override
    public void submit(Call<Result<String>> call) {
        progressDialog.show();
        // Cancelling the dialog goes to a CallCancelListener wrapping this call, which ties the
        // dialog to the request it waits on.
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    @Override
    public void hideLoading() {
        // The listener is removed before dismissing, so the dialog stops referring to the finished
        // call.
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    @OnClick(R.id.btnCode)
    public void sendCode() {
        // The phone text is passed as typed; this activity does not check it.
        presenter.sendCode(etPhone.getText().toString());
    }

    @Override
    public void onSuccess() {
        // Disabling the button blocks further code requests until the countdown ends and
        // re-enables it.
        btnCode.setEnabled(false);
        isCounting = true;
        countdownSeconds = 60;
        // 倒计时线程，每秒刷新一次按钮文字
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The do-while shows the current value before the first sleep. Starting at 60, the
                // button reads 60s, 59s, … 1s, about one second apart; the decrement to 0 then
                // ends the loop and the button is reset.
                do {
                    // Views may only be changed on the UI thread, so each label update is posted
                    // back with runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnCode.setText(countdownSeconds + "s");
                        }
                    });
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    countdownSeconds--;
                } while (countdownSeconds > 0 && isCounting);
                DebugLogger.info("------>倒计时停止:" + countdownSeconds);
                // Restores the label and re-enables the button on the UI thread, whichever way the
                // loop ended.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnCode.setText("重新获取");
                        btnCode.setEnabled(true);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the countdown when the screen leaves the foreground; the thread sees this at its
        // next loop check and restores the button.
        isCounting = false;
    }

    @OnClick(R.id.btnNext)
    public void onNext() {
        // Sends phone, code and new password in that order, each as typed.
        presenter.submitReset(etPhone.getText().toString(), etVerifyCode.getText().toString(), etPwd1.getText().toString());
    }

    @Override
    public void onTaskStart() {

    }

    @Override
    public void onFinish() {

    }

}
