/*
 * Shows a crash report as selectable, scrollable text in views built in code, with no layout
 * resource. start opens it in a fresh task that replaces the existing one.
 */
package com.company.lepay.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * Shows the stack trace of the crash that the application hands over.
 */
public class CrashLogActivity extends AppCompatActivity {
    /**
     * Extra key shared by start and onCreate.
     */
    private static final String EXTRA_ERROR_INFO = "errorInfo";

    public static void start(Context context, String errorInfo) {
        Intent intent = new Intent(context, CrashLogActivity.class);
        intent.putExtra(EXTRA_ERROR_INFO, errorInfo);
        // NEW_TASK lets start be called with a non-activity context. CLEAR_TASK removes the
        // crashed task's activities, so Back leaves the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView log = new TextView(this);
        // Selectable so the trace can be copied.
        log.setTextIsSelectable(true);
        log.setText(getIntent().getStringExtra(EXTRA_ERROR_INFO));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(log);
        setContentView(scrollView);
    }
}
