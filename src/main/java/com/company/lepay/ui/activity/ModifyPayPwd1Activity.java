/*
 * Screen for the first step of changing the payment password, where the user's current six-digit
 * password is checked with the server before a new one is chosen. onCreate binds the views and
 * limits the grid to digits. It also builds one loading dialog for later use and opens the
 * keyboard on the grid. OnNext checks the length and sends verifyPayPwd while the loading dialog
 * is tied to the call. If the call succeeds, it hands the entered password to
 * ModifyPayPwd2Activity and closes this screen. onComplete hides the dialog.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.widget.password.GridPasswordView;
import com.company.lepay.ui.widget.password.PasswordType;

import okhttp3.Headers;

import retrofit2.Call;

public class ModifyPayPwd1Activity extends StatusBarActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.gpv_pay_pwd1)
    protected GridPasswordView gpv_pay_pwd1;

    /**
     * Created once in onCreate and reused for every request, so showLoading and dismissLoading
     * rely on onCreate having run.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pwd1);
        ButterKnife.bind(this);
        gpv_pay_pwd1.setPasswordType(PasswordType.NUMBER);
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        progressDialog = ProgressDialog.create(ModifyPayPwd1Activity.this);
        progressDialog.setMessage(getResources().getString(R.string.common_loading));
        // Focus goes to the grid first so that the keyboard opened by the next line types into it.
        gpv_pay_pwd1.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

    }

    @OnClick(R.id.btn_next)
    public void OnNext() {
        final String password = gpv_pay_pwd1.getPassWord();
        // Anything other than exactly six characters is refused before any request is made. For
        // example, "12345" shows the tip and returns.
        if(TextUtils.isEmpty(password) || password.length() != 6) {
            ToastHelper.getInstance(this).show(getResources().getString(R.string.modify_pay_pwd_invalid_tips));
            return;
        }
        // The password is final so that the anonymous callback below can capture it.
        Call<Result<Object>> apiCall = OkHttpClientProvider.ApiService.verifyPayPwd(password);
        showLoading(apiCall);
        apiCall.enqueue(new ApiCallback<Result<Object>>(ModifyPayPwd1Activity.this) {
            @Override
            public boolean onSuccess(int code, Headers response, Result<Object> result) {
                Intent intent = new Intent();
                // No "isNeedCode" extra is set, so ModifyPayPwd2Activity reads it as false and
                // takes its old-password path, which reads this "pay_pwd" value.
                intent.putExtra("pay_pwd", password);
                startActivityByName("com.company.lepay.ui.activity.ModifyPayPwd2Activity", intent);
                // This screen is closed, so going back from the next step skips the verification
                // screen.
                finish();
                return false;
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }
    public void showLoading(Call<Result<Object>> call){
        progressDialog.show();
        // The call is handed to a CallCancelListener, so cancelling the dialog can act on this
        // request.
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    public void dismissLoading(){
        // The listener is removed before dismissing, so the dialog keeps no reference to a call
        // that has finished.
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }
}
