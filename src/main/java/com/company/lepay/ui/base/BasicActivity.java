/*
 * Adds a portrait lock and one progress dialog per activity on top of the status-bar base. The
 * dialog is created in onCreate, so showProgress and dismissProgress work only after
 * super.onCreate has run. The dialog can't be cancelled by the user.
 */
package com.company.lepay.ui.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;

import retrofit2.Call;

public class BasicActivity extends StatusBarActivity {

    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        progressDialog = ProgressDialog.create(this);
        progressDialog.setCancelable(false);

    }

    protected void showProgress(String text, Call task) {
        progressDialog.setMessage(text);
        // Wraps the given Retrofit call in a CallCancelListener for the dialog's cancel event, and
        // dismissProgress clears it, so the dialog stops holding a call once it is done.
        progressDialog.setOnCancelListener(new CallCancelListener(task));
        progressDialog.show();
    }

    protected void dismissProgress() {
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

}
