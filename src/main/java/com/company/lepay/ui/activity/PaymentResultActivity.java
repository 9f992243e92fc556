/*
 * Reads both extras once in onCreate. It shows a fixed success or failure string plus the message
 * text. Done and the toolbar arrow both close the screen.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.listener.NavigateBackListener;

/**
 * The outcome of a scanned pay code, as the pay socket told it: "isSuccess" (1 paid, 0 not) and
 * the server's message "noCardPaymentInfo".
 */
public class PaymentResultActivity extends StatusBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_result);
        // A missing extra defaults to 0. So any value other than 1, including none, shows the
        // failure text.
        boolean success = getIntent().getIntExtra("isSuccess", 0) == 1;
        ((TextView) findViewById(R.id.tv_result)).setText(success ? R.string.payment_result_ok : R.string.payment_result_fail);
        ((TextView) findViewById(R.id.tv_info)).setText(getIntent().getStringExtra("noCardPaymentInfo"));
        ((android.support.v7.widget.Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new NavigateBackListener(this));
        // Done only finishes; nothing is sent back to the caller.
        findViewById(R.id.btn_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
