/*
 * Runs the settings screen. Rows open the login-password, authorization, pay-password and about
 * screens, and the exit row asks for confirmation before logging out. Logout goes through a
 * PingPresenter that reports back via ResultView. submit shows a non-cancelable progress dialog
 * for the call, and onRequestFinished tears down the local session and returns to a fresh login
 * screen. The phone row shows the signed-in username in masked form.
 */
package com.company.lepay.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.contract.AvatarPresenter;
import com.company.lepay.presenter.PingPresenter;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.AlertDialogFactory;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.DialogClickListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.listener.ViewClickListener;
import com.company.lepay.ui.view.ResultView;
import com.company.lepay.ui.helper.ActivityStack;
import com.company.lepay.util.CommonUtils;
import com.igexin.sdk.PushManager;

import io.rong.imkit.RongIM;

import retrofit2.Call;

/**
 * 设置页
 */
public class SettingActivity extends StatusBarActivity implements ResultView {


    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tv_exit)
    protected TextView tv_exit;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_dispatch_user)
    TextView tv_dispatch;
    /**
     * Typed as AvatarPresenter but built as a PingPresenter; logout is the only call made on it
     * here.
     */
    AvatarPresenter logoutPresenter;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        // The exit row uses a ViewClickListener set in code rather than an @OnClick binding.
        tv_exit.setOnClickListener(new ViewClickListener() {

            @Override
            protected void onViewClicked(View v) {
                showLogoutDialog();
            }
        });
        logoutPresenter = new PingPresenter(this, this);
        progressDialog = ProgressDialog.create(this);
        // While the logout request runs, back presses and outside taps do not dismiss the dialog.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getResources().getString(R.string.common_loading));

        // The stored username goes through CommonUtils.maskPhoneNumber before it is displayed.
        tv_phone.setText(CommonUtils.maskPhoneNumber(UserSession.getInstance(this).getUser().getUsername()));
    }


    @OnClick(R.id.tv_login_pwd)
    public void OnLoginPwd() {
        // This row, like the pay-password and about rows, opens its screen by class name string.
        startActivityByName("com.company.lepay.ui.activity.ModifyLoginPwdActivity", new Intent());
    }

    //授权账号
    @OnClick(R.id.tv_dispatch_user)
    public void authorPhone() {
        // Unlike the other rows, this one starts its target by class reference.
        startActivity(new Intent(SettingActivity.this, AuthorizePhoneActivity.class));
    }

    @OnClick(R.id.tv_pay_pwd)
    public void onPayPwd() {
        startActivityByName("com.company.lepay.ui.activity.UpdatePayPwdActivity", new Intent());
    }

    @OnClick(R.id.tv_about)
    public void onHelpCenter() {
        startActivityByName("com.company.lepay.ui.activity.AboutActivity", new Intent());
    }

    private void showLogoutDialog() {
        // Only the positive button starts a request; the negative button's handler is empty.
        AlertDialogFactory.create(this).setTitle("提示").setMessage("是否安全退出").setPositiveButton("退出", new DialogClickListener() {

            @Override
            public void onDialogClicked(DialogInterface dialog, int which) {
                // Logout goes through the presenter's logout with the push client id; the
                // local teardown happens in onRequestFinished.
                logoutPresenter.logout(PushManager.getInstance().getClientid(SettingActivity.this));
            }

        }).setNegativeButton("取消", new DialogClickListener() {

            @Override
            protected void onDialogClicked(DialogInterface dialog, int which) {
            }
        }).show();
    }


    /**
     * Left empty; all logout follow-up happens in onRequestFinished.
     */
    @Override
    public void onSuccess() {
    }


    @Override
    public void submit(Call<Result<String>> call) {
        // The cancel listener is set before show, so it is in place as soon as the dialog appears.
        progressDialog.setOnCancelListener(new CallCancelListener(call));
        progressDialog.show();
    }

    @Override
    public void onRequestFinished() {
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
        // Teardown order: stop push, clear the stored session, log out of RongIM, finish the
        // stacked screens, then open login.
        PushManager.getInstance().turnOffPush(this);
        UserSession.getInstance(this).logout();
        RongIM.getInstance().logout();
        ActivityStack.getInstance().finishFragments();
        // 退出后跳转登录页
        Intent intent = new Intent();
        // NEW_TASK with CLEAR_TASK removes every screen in the task, so back cannot return to the
        // signed-in pages.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivityByName("com.company.lepay.ui.activity.LoginActivity", intent);
    }

}
