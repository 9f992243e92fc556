/*
 * Offers two routes for the payment password: modifying it opens ModifyPayPwd1Activity and
 * forgetting it opens CheckCodeActivity, both started by class name with an empty Intent. The
 * toolbar's navigation button goes back through NavigateBackListener, and the matching binding
 * class attaches the two click handlers to their rows.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.base.StatusBarActivity;

/**
 *
 * 类描述：修改支付密码页面
 */

public class UpdatePayPwdActivity extends StatusBarActivity {

    @BindView(R.id.toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_pay_pwd);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
    }

    /**
     * 修改支付密码
     */
    @OnClick
    public void OnModify(){
        // The target is given as a class-name string, so renaming that activity is not caught at
        // compile time.
        startActivityByName("com.company.lepay.ui.activity.ModifyPayPwd1Activity",new Intent());
    }

    /**
     * 忘记支付密码
     */
    @OnClick
    public void OnReset(){
        startActivityByName("com.company.lepay.ui.activity.CheckCodeActivity",new Intent());
    }
}
