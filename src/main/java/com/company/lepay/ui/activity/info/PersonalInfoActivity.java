/*
 * The layout and title bar come from BaseBackActivity through getLayoutId and initView. Name and
 * phone are read from the session in onResume, not once in initView. So changes made on the
 * screens opened from here show up on return.
 */
package com.company.lepay.ui.activity.info;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.base.BaseBackActivity;
import com.company.lepay.model.entity.User;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.presenter.ReminderPresenterImpl;
import com.company.lepay.util.CommonUtils;

/**
 * The mine page's personal info: the user's name and masked phone, and a row that opens
 * PersonalMoreInfoActivity (sex, address, ID card).
 */
public class PersonalInfoActivity extends BaseBackActivity<ReminderPresenterImpl> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void initView() {
        // The super call comes first because it sets up titleBar, which the next lines use.
        super.initView();
        titleBar.setTitleText("个人信息");
        titleBar.showRightNav(2);
        findViewById(R.id.info_more_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PersonalInfoActivity.this, PersonalMoreInfoActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, so the latest session user is shown.
        User user = UserSession.getInstance(this).getUser();
        ((TextView) findViewById(R.id.info_name_tx)).setText(user.getReal_name());
        ((TextView) findViewById(R.id.info_phone_tx)).setText(CommonUtils.maskPhoneNumber(user.getUsername()));
    }
}
