/*
 * Login screen that passes user input to LoginPresenterImpl and reacts to its UserView callbacks.
 * The presenter receives the phone and password, both trimmed, plus a "NeedCallback" flag and the
 * two input layouts. The callbacks do something other than their names suggest. loadUser shows the
 * blocking progress dialog tied to the network call, and onLoginSuccess dismisses it. showLoading
 * opens BindChildsActivity, hideLoading returns RESULT_OK and finishes, and showStudents restarts
 * the task at MainActivity. startLogin is the static way to force a fresh login from anywhere.
 */
package com.company.lepay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.entity.User;
import com.company.lepay.contract.LoginPresenter;
import com.company.lepay.presenter.LoginPresenterImpl;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.view.UserView;
import com.company.lepay.ui.helper.ActivityStack;
import com.company.lepay.util.CommonUtils;

import io.rong.imkit.RongIM;

import java.util.List;

import retrofit2.Call;

/**
 * 登录
 */
public class LoginActivity extends StatusBarActivity  implements View.OnClickListener,UserView {

    /**
     * Drawn from a shared sequence when the class loads, so it should not collide with other
     * screens' request codes that use the same sequence.
     */
    public static final int requestCode = CommonUtils.nextSequence();

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    private LoginPresenter loginController;
    private ProgressDialog progressDialog;
    private TextView registerText;

    @BindView(R.id.shake1)
    protected LinearLayout mobileLayout;
    @BindView(R.id.shake2)
    protected LinearLayout pwdLayout;
    @BindView(R.id.etPhone)
    protected EditText etPhone;
    @BindView(R.id.etPwd)
    protected EditText etPwd;

    private AlertDialog.Builder dialogBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(R.string.logging_in_$_);
        // Non-cancelable, so the back key cannot dismiss it while a login request is in flight.
        progressDialog.setCancelable(false);

        loginController = new LoginPresenterImpl(this, this);

        registerText = findViewById(R.id.tv_register);
        registerText.setOnClickListener(this);

        dialogBuilder = new AlertDialog.Builder(this);
    }

    /**
     * Empty handler. The logo image is bound as clickable but tapping it does nothing.
     */
    @OnClick({R.id.imageView2})
    public void onViewClicked() {
    }

    public static void startForResult(Activity activity, Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Disconnects the messaging client and finishes the fragments tracked by ActivityStack. It
     * then starts login with NEW_TASK | CLEAR_TASK, so every activity in the current task is
     * removed and the user cannot navigate back into the app.
     */
    public static void startLogin(Activity activity) {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().logout();//退出当前消息系统连接
        }

        if (ActivityStack.getInstance() != null) {
            ActivityStack.getInstance().finishFragments();
        }

        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startForResult(activity, intent, LoginActivity.requestCode);
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.getInstance(this).show(message);
        // Focus goes to the phone field for messages and to the password field for errors, placing
        // the cursor where the user most likely needs to retype.
        etPhone.requestFocus();
    }

    @Override
    public void showError(String message) {
        ToastHelper.getInstance(this).show(message);
        etPwd.requestFocus();
    }

    @Override
    public void showStudents(List<Student> students) {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityByName(MainActivity.class.getName(), intent);
    }

    @Override
    public void showLoading() {
        startActivity(new Intent(this,BindChildsActivity.class));
    }

    @Override
    public void hideLoading() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void loadUser(Call<Result<User>> call) {
        progressDialog.setOnCancelListener(new CallCancelListener(call));
        progressDialog.show();
    }

    @Override
    public void onLoginSuccess() {
        // The cancel listener is cleared before dismissing, so the completed call is not cancelled
        // afterwards.
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    @OnClick({R.id.btn_login})
    public void onBtnLoginClick() {
        boolean needCallback = false;
        // With no extras at all, needCallback stays false, matching the default used when the key
        // is absent.
        if (getIntent().getExtras() != null) {
            needCallback = getIntent().getExtras().getBoolean("NeedCallback", false);
        }
        loginController.login(etPhone.getText().toString().trim(), etPwd.getText().toString().trim(), needCallback, mobileLayout, pwdLayout);
    }

    @OnClick({R.id.tvForget})
    public void onForget() {
        startActivityByName(ResetPwdActivity.class.getName(), new Intent());
    }

    /**
     * Only registerText is registered with this listener, so any click arriving here opens
     * RegisterActivity without checking the view.
     */
    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, RegisterActivity.class));
    }
}
