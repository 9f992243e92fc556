/*
 * Entry screen offering two buttons, one opening LoginActivity and the other RegisterActivity,
 * each through startActivityByName with an empty Intent. The buttons get their listeners here in
 * onCreate. Only the logo's click, which is an empty handler, goes through the binding class.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.listener.ViewClickListener;

/**
 * 登录
 */
public class LoginAndRegisterActivity extends StatusBarActivity {

    @BindView(R.id.btn_login)
    Button btn_login;
    @BindView(R.id.btn_register)
    Button btn_register;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_and_register);
        ButterKnife.bind(this);

        // ViewClickListener wraps the click, and the subclass supplies the action in
        // onViewClicked.
        btn_login.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClicked(View v) {
                LoginAndRegisterActivity.this.startActivityByName(LoginActivity.class.getName(), new Intent());
            }
        });

        btn_register.setOnClickListener(new ViewClickListener() {
            @Override
            protected void onViewClicked(View v) {
                LoginAndRegisterActivity.this.startActivityByName(RegisterActivity.class.getName(), new Intent());
            }
        });
    }

    @OnClick({R.id.ivLogo})
    public void OnLogo() {

    }
}
