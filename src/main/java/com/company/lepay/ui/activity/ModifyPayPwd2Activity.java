/*
 * Second step of the payment-password change, where the new six-digit password is entered twice
 * and sent either with the old password or with a verification code. onCreate reads the intent
 * extras to pick the mode, and it closes the screen if the credential that mode needs is empty. A
 * non-zero type switches the toolbar title and the success toast to the reset wording. Focus
 * listeners raise and colour the frame around whichever grid has focus. OnSubmit checks both
 * entries, picks modifyPayPwd or resetPayPwdByCode, and shows a cancellable loading dialog until
 * onComplete.
 */
package com.company.lepay.ui.activity;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.helper.DisplayUtils;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.widget.password.GridPasswordView;
import com.company.lepay.ui.widget.password.PasswordType;
import com.company.lepay.util.CommonUtils;

import okhttp3.Headers;

import retrofit2.Call;

public class ModifyPayPwd2Activity extends StatusBarActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.gpv_pay_pwd1)
    GridPasswordView gpv_pay_pwd1;
    @BindView(R.id.gpv_pay_pwd2)
    GridPasswordView gpv_pay_pwd2;
    @BindView(R.id.gpv_pay_pwd1_bg)
    FrameLayout gpv_pay_pwd1_bg;
    @BindView(R.id.gpv_pay_pwd2_bg)
    FrameLayout gpv_pay_pwd2_bg;
    /**
     * The old password from the "pay_pwd" extra. It is only read when needCode is false.
     */
    private String payPwd;
    private ProgressDialog progressDialog;
    /**
     * The verification code from the "code" extra. It is only read when needCode is true.
     */
    private String code;
    /**
     * When true, the reset-by-code request is chosen over the old-password request.
     */
    private boolean needCode;
    /**
     * Stays 0 unless the intent supplies a value. Any non-zero value selects the reset title and
     * toast.
     */
    private int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pay_pwd2);
        ButterKnife.bind(this);
        gpv_pay_pwd1.setPasswordType(PasswordType.NUMBER);
        gpv_pay_pwd2.setPasswordType(PasswordType.NUMBER);
        // With no extras, needCode stays false and type stays 0. The old-password path then finds
        // payPwd empty and closes the screen.
        if (getIntent().getExtras() != null) {
            needCode = getIntent().getBooleanExtra("isNeedCode", false);
            type = getIntent().getIntExtra("type", 0);
        }

        if (needCode) {
            if (getIntent().getExtras() != null) {
                code = getIntent().getExtras().getString("code");
            }
            if (TextUtils.isEmpty(code)) {
                ToastHelper.getInstance(ModifyPayPwd2Activity.this).show("验证码异常,请返回重试");
                // finish() does not return from onCreate, so the setup below still runs on a
                // screen that is closing.
                finish();
            }
        } else {
            if (getIntent().getExtras() != null) {
                payPwd = getIntent().getExtras().getString("pay_pwd");
            }
            if (TextUtils.isEmpty(payPwd)) {
                ToastHelper.getInstance(ModifyPayPwd2Activity.this).show("支付密码异常,请返回重试");
                finish();
            }
        }
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        progressDialog = ProgressDialog.create(ModifyPayPwd2Activity.this);
        progressDialog.setMessage(getResources().getString(R.string.common_loading));
        // For example, type 1 shows the reset title, while type 0 keeps the title from the layout.
        if (type != 0) {
            toolbar.setTitle(getResources().getString(R.string.update_pay_pwd_reset));
        }

        gpv_pay_pwd1.setFocusListener(new GridPasswordView.OnPasswordFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //判断是否获取到焦点
                gpv_pay_pwd1_bg.setBackgroundColor(hasFocus ? getResources().getColor(R.color.color_primary) : getResources().getColor(R.color.white));
                // setElevation only exists from API 21, so older devices get the colour change
                // alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The frame is raised by 5 dp while it has focus and goes back to 0 when focus
                    // leaves.
                    gpv_pay_pwd1_bg.setElevation(DisplayUtils.dpToPx(ModifyPayPwd2Activity.this, hasFocus ? 5f : 0f));
                }
            }
        });

        gpv_pay_pwd2.setFocusListener(new GridPasswordView.OnPasswordFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                //判断是否获取到焦点
                gpv_pay_pwd2_bg.setBackgroundColor(hasFocus ? getResources().getColor(R.color.color_primary) : getResources().getColor(R.color.white));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    gpv_pay_pwd2_bg.setElevation(DisplayUtils.dpToPx(ModifyPayPwd2Activity.this, hasFocus ? 5f : 0f));
                }
            }
        });
        // The first grid gets focus so that the keyboard opened next types into it, and its frame
        // is highlighted.
        gpv_pay_pwd1.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @OnClick(R.id.btn_submit)
    public void OnSubmit() {
        String pwd1 = gpv_pay_pwd1.getPassWord();
        String pwd2 = gpv_pay_pwd2.getPassWord();
        // Both entries must pass the six-character check before they are compared.
        if (!CommonUtils.isSixCharString(pwd1) || !CommonUtils.isSixCharString(pwd2)) {
            ToastHelper.getInstance(this).show(getResources().getString(R.string.modify_pay_pwd_invalid_tips));
            return;
        }
        // Two valid entries that differ, such as "123456" and "123465", show the mismatch toast
        // and send nothing.
        if (!pwd1.equals(pwd2)) {
            ToastHelper.getInstance(this).show(getResources().getString(R.string.modify_pay_pwd_affirm_fail));
            return;
        }
        Call<Result<Object>> apiCall = null;
        // needCode decides the request. The code path sends the code with the new password, and
        // the other path sends the old password with the new password.
        if (needCode) {
            apiCall = OkHttpClientProvider.ApiService.resetPayPwdByCode(code, pwd1);
        } else {
            apiCall = OkHttpClientProvider.ApiService.modifyPayPwd(payPwd, pwd1);
        }
        showLoading(apiCall);
        apiCall.enqueue(new ApiCallback<Result<Object>>(ModifyPayPwd2Activity.this) {
            @Override
            public boolean onSuccess(int code, Headers response, Result<Object> result) {
                if (type != 0) {
                    ToastHelper.getInstance(ModifyPayPwd2Activity.this).show(getResources().getString(R.string.update_pay_pwd_reset_ok));
                } else {
                    ToastHelper.getInstance(ModifyPayPwd2Activity.this).show(getResources().getString(R.string.modify_pay_pwd_ok));
                }

                // The screen closes only on success. A failure leaves both grids filled so the
                // user can try again.
                finish();
                return false;
            }

            @Override
            public void onComplete() {
                dismissLoading();
            }
        });
    }

    /**
     * The call is handed to a CallCancelListener, so cancelling the dialog can act on this
     * request.
     */
    public void showLoading(Call<Result<Object>> call) {
        progressDialog.show();
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    public void dismissLoading() {
        // The listener is cleared before dismissing, so the dialog keeps no reference to the
        // finished call.
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

}
