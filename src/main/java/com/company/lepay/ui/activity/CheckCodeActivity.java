/*
 * The phone shown and used for the SMS code is the logged-in user's username, so this screen needs
 * a session with a user. Sending the code is a one-shot call whose result is handled only by
 * ApiCallback's default behaviour. The next button checks only that some code was typed. It then
 * passes the code with "isNeedCode" true and "type" 1 to the next screen, named by string, and
 * closes this one.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.NavigateBackListener;

import okhttp3.Headers;

/**
 * Forgotten pay password, step one: sends an SMS code to the user's phone (purpose 2, reset) and
 * hands the typed code to ModifyPayPwd2Activity, which resets the password with it.
 */
public class CheckCodeActivity extends StatusBarActivity {

    private EditText et_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_code);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new NavigateBackListener(this));
        // Final so both click listeners can capture it. It is read once, in onCreate.
        final String phone = UserSession.getInstance(this).getUser().getUsername();
        ((TextView) findViewById(R.id.tv_phone)).setText(phone);
        et_code = findViewById(R.id.et_code);
        findViewById(R.id.btn_send_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback subclass overrides nothing, so success and failure reach the user
                // only through ApiCallback's own handling. Each tap sends another request.
                OkHttpClientProvider.ApiService.sendCode(phone, 2).enqueue(new ApiCallback<Result<String>>(CheckCodeActivity.this) {
                });
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so a code of only spaces counts as empty.
                String code = et_code.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastHelper.getInstance(CheckCodeActivity.this).show(getString(R.string.common_input_code));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("isNeedCode", true);
                intent.putExtra("type", 1);
                intent.putExtra("code", code);
                // The target class is given by its full name rather than as a class reference.
                startActivityByName("com.company.lepay.ui.activity.ModifyPayPwd2Activity", intent);
                // Finishing after the start means Back from the next screen skips this one.
                finish();
            }
        });
    }
}
