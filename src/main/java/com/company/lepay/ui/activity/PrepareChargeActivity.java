/*
 * onCreate decides which card to recharge and closes with a toast when neither the extra nor the
 * session has one. next() reads the amount as a whole number and rejects empty, zero and negative
 * input. It then starts ChargeActivity with the amount and the student and closes this screen, so
 * Back from the payment does not return here.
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
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.NavigateBackListener;

/**
 * Takes the amount of a card recharge (whole yuan) for the card passed as "userCard" (the
 * session's current student when none is passed) and opens ChargeActivity with it.
 */
public class PrepareChargeActivity extends StatusBarActivity {

    private Student student;
    private EditText etAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_charge);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new NavigateBackListener(this));
        etAmount = findViewById(R.id.et_amount);

        // The extra takes priority; the session's current student is only the fallback.
        student = (Student) getIntent().getSerializableExtra("userCard");
        if (student == null) {
            student = UserSession.getInstance(this).getCurrentStudent();
        }
        // Checked again because the session may also have no current student.
        if (student == null) {
            ToastHelper.getInstance(this).show(getString(R.string.fail_get_card));
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(student.getName());
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        String text = etAmount.getText().toString().trim();
        // Empty input becomes 0, so it fails the same check as a typed 0.
        int amount = TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
        if (amount <= 0) {
            ToastHelper.getInstance(this).show(getString(R.string.prepare_charge_fail_1));
            return;
        }
        // The amount travels as an int in whole yuan: typing " 50 " sends 50. The student goes
        // along as a Serializable.
        Intent intent = new Intent()
                .putExtra("chargeCount", amount)
                .putExtra("sno", String.valueOf(amount))
                .putExtra("currentStudent", student);
        startActivityByName(ChargeActivity.class.getName(), intent);
        // Closes so the payment screen returns to whatever opened this one.
        finish();
    }
}
