/*
 * Shows the about screen. initView sets up the title bar and the version text, and three tappable
 * rows open one of two protocol pages or the phone dialer. The ButterKnife annotations declare the
 * click wiring, and AboutActivity_ViewBinding connects it.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.base.BaseBackActivity;
import com.company.lepay.contract.ReminderView;
import com.company.lepay.presenter.ReminderPresenterImpl;
import com.company.lepay.util.AppUtils;

public class AboutActivity extends BaseBackActivity<ReminderPresenterImpl> implements ReminderView{
    /*
    版本号
     */
    @BindView(R.id.tv_version)
    protected TextView tvVersion;

    @OnClick(R.id.tv_lepay) public void onlepay(){
        AppUtils.openProtocolPage(this, getResources().getString(R.string.common_url_name_5), 5);
    }
    @OnClick(R.id.tv_features) public void onFeatures(){
        AppUtils.openProtocolPage(this, getResources().getString(R.string.common_url_name_3_title), 3);
    }
    @OnClick(R.id.contact_us_layout) public void contactUs(){
        dialPhone("400-555-0100");
    }

    private void dialPhone(String phoneNum){
        // The tel: scheme opens the dialer with the number already filled in; ACTION_DIAL does not
        // place the call itself.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        //启动
        // The dialer needs no permission. The new-task flag is set before startActivity.
        phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(phoneIntent);
    }

    @Override
    protected void initPresenter() {
        // Fills the presenter field that BaseBackActivity holds, typed by this class's generic
        // parameter.
        presenter = new ReminderPresenterImpl();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void initView() {
        super.initView();
        titleBar.setTitleText(getResources().getString(R.string.about));
        titleBar.showRightNav(2);
        titleBar.setNormalRightText("");
        // The version label is a fixed string here, not read from the package info, so it must be
        // edited by hand whenever the version changes.
        tvVersion.setText("当前版本：v2.1.5");
    }

}
