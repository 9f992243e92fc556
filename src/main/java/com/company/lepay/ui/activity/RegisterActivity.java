/*
 * Runs the phone registration screen, where the user enters a phone number, a verification code
 * and a password. Clicks pass the raw field texts to the presenter, and the presenter answers
 * through the UserInfoView callbacks below. While a request is open, a progress dialog that the
 * user cannot dismiss stays up with a listener built from the Retrofit call, until hideLoading
 * removes both. After a code is sent, a background thread counts the code button down from 60, and
 * onPause can stop it early through the shared counting flag. A successful save opens
 * RegisterPayActivity and closes this screen.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.contract.RegisterPresenter;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.User;
import com.company.lepay.ui.view.UserInfoView;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.util.AppUtils;
import com.company.lepay.util.UiUtils;

import retrofit2.Call;

public class RegisterActivity extends StatusBarActivity implements UserInfoView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.etPhone)
    EditText etPhone;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.etPwd1)
    EditText etPwd1;
    @BindView(R.id.btnCode)
    Button btnCode;
    @BindView(R.id.tv_register_accept)
    TextView tv_register_accept;
    @BindView(R.id.linearLayout1)
    LinearLayout linearLayout1;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;

    private RegisterPresenter presenter;
    private ProgressDialog progressDialog;//对话框

    /**
     * Set true when a countdown starts and false in onPause. The countdown thread checks it after
     * each one-second tick and stops once it is false.
     */
    private boolean counting;
    /**
     * Seconds left on the code button. It is set to 60 on the UI thread, and after that only the
     * countdown thread decrements it.
     */
    private int countdown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        UiUtils.setStatusBarColor(this, Color.parseColor(""));
        // Binding must happen before the span and toolbar lines below, because they read the bound
        // fields and would find them null otherwise.
        ButterKnife.bind(this);

        // Colour the trailing 13 characters of the agreement text
        UiUtils.applySpan(tv_register_accept.getText().toString(), new ForegroundColorSpan(Color.parseColor("")), tv_register_accept.getText().toString().length() - 13, tv_register_accept.getText().toString().length(), tv_register_accept);

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        // The dialog is built once and reused for every request. Because it is not cancelable, the
        // back key does not close it.
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage("");
        progressDialog.setCancelable(false);
        // The presenter is created last, once the views and the dialog that its callbacks use are
        // ready.
        presenter = new com.company.lepay.presenter.RegisterPresenter(this, this);
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.getInstance(RegisterActivity.this).show(message);
        // Moves focus back to the phone field after the toast is shown.
        etPhone.requestFocus();
    }

    @Override
    public void showError(String message) {
        ToastHelper.getInstance(RegisterActivity.this).show(message);
        // Same toast as showMessage, but focus goes to the verification code field instead.
        etVerifyCode.requestFocus();

    }

    @Override
    public void showSaveMessage(String message) {
        ToastHelper.getInstance(RegisterActivity.this).show(message);
    }

    @Override
    public void onClear() {
        finish();
    }

    @Override
    public void onSaveSuccess() {
        // Starts the pay password step and finishes this activity, so Back from there does not
        // return to the filled-in form.
        startActivity(new Intent(this, RegisterPayActivity.class));
        finish();
    }

    @Override
    public void loadUser(Call<Result<User>> call) {
        // Shows the dialog and attaches a listener built from the pending call. hideLoading undoes
        // both.
        progressDialog.show();
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    @Override
    public void hideLoading() {
        // Detaches the call-bound listener before dismissing, so the dialog no longer holds the
        // finished call.
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    @Override
    public void onCodeSent() {
        DebugLogger.error("");
        // Disables and greys the button first, so no second code can be requested while the
        // countdown runs.
        btnCode.setEnabled(false);
        btnCode.setBackground(getResources().getDrawable(R.drawable.shape_app_button_zhuce_false));
        counting = true;
        countdown = 60;
        // Count down once per second until zero or until the screen is paused
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass posts the current value to the button, sleeps one second, then
                // decrements. Starting at 60, the button shows 60, 59 … 1, and after the last
                // sleep the value reaches 0 and the loop exits, about 60 seconds in all. If
                // onPause clears counting, the loop exits after the current tick with the value
                // wherever it stopped.
                while (true) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btnCode.setText(countdown + "");
                        }
                    });
                    // An interrupt only cuts the current sleep short. The exception is swallowed
                    // and the loop carries on with the decrement.
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                    }
                    countdown--;
                    if (!(countdown > 0 && counting)) {
                        break;
                    }
                }
                DebugLogger.info("" + countdown);
                // However the loop ended, the button is restored on the UI thread: its text is
                // cleared, it is re-enabled and it gets the normal background.
                RegisterActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        btnCode.setText("");
                        btnCode.setEnabled(true);
                        btnCode.setBackground(getResources().getDrawable(R.drawable.shape_app_button_zhuce));
                    }
                });
            }
        }).start();
    }

    @Override
    public void onLogout() {
        btnCode.setEnabled(false);
        DebugLogger.error("");
    }

    @Override
    public void onRefresh() {
        btnCode.setEnabled(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends any running countdown within one tick, which also restores the code button for when
        // the screen comes back.
        counting = false;//停止计时
    }

    @OnClick
    public void sendCode() {
        // Passes the phone text as typed, untrimmed.
        presenter.sendCode(etPhone.getText().toString());
    }

    @OnClick
    public void onNext() {
        // Hands the three untrimmed texts and the three layouts to the presenter in this order.
        presenter.register(etPhone.getText().toString(), etVerifyCode.getText().toString(),etPwd1.getText().toString(),linearLayout1,linearLayout2,linearLayout3);
    }

    @OnClick
    public void onUrl(View view) {
        // Opens the agreement page through AppUtils, passing the title resource and the number 3.
        AppUtils.openProtocolPage(this, getResources().getString(R.string.common_url_name_3), 3);
    }
}
