/*
 * Shows one notification's title, content and time, all taken from intent extras supplied by the
 * list screen; nothing is loaded from the network.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.util.CommonUtils;

public class NotificationDetailActivity extends StatusBarActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @BindView(R.id.tv_createAt)
    TextView tv_createAt;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String title;
    private String content;
    private long createTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_detail);
        ButterKnife.bind(this);

        // Without extras, finish() is called but onCreate keeps running: the texts are set to null
        // and the time is formatted from 0.
        if (getIntent().getExtras() != null) {
            title=getIntent().getExtras().getString("title");
            content=getIntent().getExtras().getString("content");
            createTime=getIntent().getExtras().getLong("createAt");
        }else {
            finish();
        }

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        try {
            // createAt holds seconds and is multiplied by 1000 as a long; for example, 1500000000
            // becomes 1500000000000 milliseconds.
            tv_createAt.setText(CommonUtils.formatDateTime(createTime*1000));
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception from formatting shows a fixed fallback text instead of a time.
            tv_createAt.setText("未知时间");
        }
        tv_title.setText(title);
        tv_content.setText(content);
    }
}
