/*
 * Hosts a single dialog telling the user the account was logged in elsewhere, with a button to log
 * in again; it reuses ForceUpdateDialog with its own title, message and button text.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.company.lepay.ui.fragment.ForceUpdateDialog;

public class OtherLoginDialogActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ForceUpdateDialog dialog = ForceUpdateDialog.newInstance(
                "温馨提示", "您的账号已在其他地方登录，请确认账号安全。", "重新登录");
        // Not cancelable, so back or an outside tap cannot dismiss it; leaving depends on the
        // dialog's own button handling.
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "ForceUpdateDialog");
    }
}
