/*
 * Hosts an IM chat screen opened through a URI whose query carries a title and a target id.
 * onCreate reads both query parameters, refreshes the IM user-info cache with whatever
 * RongUserInfoManager holds for the target, and sets the title. The back area finishes the
 * activity.
 */
package com.company.lepay.ui.activity.teacher;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * Description:转向聊天会话
 */

public class ConversationActivity extends FragmentActivity {

    @BindView(R.id.tv_title_mid)
    TextView tvTitleMid;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_activity);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        // Both values come from the launching Intent's data URI, which is expected to be set.
        String title = getIntent().getData().getQueryParameter("title"); //title 为标识该聊天室的名称
        String targetid = getIntent().getData().getQueryParameter("targetId");
        RongIM.getInstance().refreshUserInfoCache(RongUserInfoManager.getInstance().getUserInfo(targetid));
        showTitle(title, targetid);
    }

    private void showTitle(String title, String targetid) {
        tvTitleMid.setVisibility(View.VISIBLE);
        // A cached user name overrides the title parameter. The title is used when no user info is
        // cached, and with no title the raw target id is shown. For example, an empty title with
        // target id "u1" shows "u1".
        if (!TextUtils.isEmpty(title)) {
            tvTitleMid.setText(title);
            if (!TextUtils.isEmpty(targetid)) {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(targetid);
                if (userInfo != null) {
                    tvTitleMid.setText(userInfo.getName());
                }
            }
        } else {
            tvTitleMid.setText(targetid);
        }
    }


    @OnClick(R.id.back_content)
    public void onViewClicked() {
        finish();
    }
}
