/*
 * Shows the outcome of a charge from three Intent extras: chargeInfo text, isSuccess (1 for
 * success, any other value for failure) and type (0 when opened from the charge page). On success
 * it posts EventMsg(true) on the default EventBus before showing the success views, and it shows
 * the tip only for type 0. The toolbar navigation, the return button and back all close the page,
 * and the call row opens the dialer.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.entity.EventMsg;
import com.company.lepay.ui.base.StatusBarActivity;

import org.greenrobot.eventbus.EventBus;

public class ChargeResultActivity extends StatusBarActivity implements View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_succeed)
    ImageView iv_succeed;
    @BindView(R.id.iv_fail)
    ImageView iv_fail;
    @BindView(R.id.tv_info)
    TextView tv_info;

    //成功
    @BindView(R.id.ll_ok)
    LinearLayout ll_ok;
    //失败
    @BindView(R.id.ll_fail)
    LinearLayout ll_fail;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    private String info;
    /**
     * Defaults to 0, so a missing extra shows the failure layout.
     */
    private int isSuccess;
    /**
     * 0:从充值界面跳转
     */
    private int resultType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge_result);
        ButterKnife.bind(ChargeResultActivity.this);

        // The navigation icon's click reaches onClick below, which closes the page.
        toolbar.setNavigationOnClickListener(this);

        if (getIntent().getExtras() != null) {
            //操作信息
            info = getIntent().getStringExtra("chargeInfo");
            //成功 or 失败
            isSuccess = getIntent().getIntExtra("isSuccess", 0);
            //0:从充值界面跳转
            resultType = getIntent().getIntExtra("type", -1);
        }

        if (isSuccess == 1) {
            // Posted once each time the page is created with a success; EventBus subscribers to
            // EventMsg receive it.
            EventBus.getDefault().post(new EventMsg(true));
            iv_succeed.setVisibility(View.VISIBLE);
            ll_ok.setVisibility(View.VISIBLE);
            if (resultType == 0) {//成功且从充值入口跳转过来
                tv_tips.setVisibility(View.VISIBLE);
            } else {
                tv_tips.setVisibility(View.GONE);
            }
        } else {
            iv_fail.setVisibility(View.VISIBLE);
            ll_fail.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(info)) {
            tv_info.setText(info);
        } else {
            // Without a message the text follows the result.
            tv_info.setText(isSuccess == 1 ? "操作成功" : "操作失败");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @OnClick(R.id.call2)
    public void OnCall2() {
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in; it does not
        // place the call.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:" + "4000000000"));
        startActivity(intent);
    }

    @OnClick(R.id.btnReturn)
    public void OnReturn() {
        finish();
    }

}
