/*
 * Shows the signed-in user's profile page: portrait, real name, masked phone number and a toolbar
 * whose right button opens SetTeacherAct. All data is read again from the UserSession singleton on
 * each refresh, so nothing about the user is cached in this fragment. ButterKnife binds the views
 * in onCreateView and releases them in onDestroyView, which is why every view use is null-checked.
 * onResume redraws portrait and names, while setUserVisibleHint and refresh run updateView, which
 * also sets up the toolbar and a progress dialog. Each click row opens an activity through the
 * host cast to BaseActivity, so any other host type throws ClassCastException.
 */
package com.company.lepay.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.company.lepay.R;
import com.company.lepay.model.entity.User;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.activity.UserCardsActivity;
import com.company.lepay.ui.activity.WebViewActivity;
import com.company.lepay.ui.activity.info.PersonalInfoActivity;
import com.company.lepay.ui.activity.suggest.AppSuggestActivity;
import com.company.lepay.ui.activity.teacher.SetTeacherAct;
import com.company.lepay.ui.base.BaseActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.widget.FamiliarToolbar;
import com.company.lepay.util.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment extends Fragment {


    @BindView(R.id.text_name)
    TextView text_name;

    @BindView(R.id.text_company)
    TextView text_company;

    @BindView(R.id.tv_name_head)
    TextView tvHeadName;

    @BindView(R.id.image_head)
    CircleImageView imageHead;

    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it in onDestroyView sets the bound
     * view fields back to null.
     */
    Unbinder unbinder;

    @BindView(R.id.base_toolbar)
    protected FamiliarToolbar mToolbar;

    /**
     * Rebuilt on every updateView call made while the fragment is attached to an activity.
     */
    private ProgressDialog progressDialog;

    public MineFragment() {
        // Required empty public constructor
    }

    /**
     * Public hook for the host to redraw the page; it does the same work as becoming visible.
     */
    public void refresh() {
        updateView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null user means nothing is signed in, and the views keep whatever they last showed.
        User user = UserSession.getInstance(getActivity()).getUser();
        if (null != user) {
            Log.e("", "mToolbar==========onResume=");
            // Views are null before onCreateView and after unbind, so each one is checked on its
            // own.
            if (null != imageHead) {
                Glide.with(getActivity()).load(UserSession.getInstance(getActivity()).getUser().getPortrait()).dontAnimate().crossFade().into(imageHead);
            }
            String name;
            // A null or empty real name is shown as an empty string rather than the text "null".
            if (TextUtils.isEmpty(user.getReal_name())) {
                name = "";
            } else {
                name = user.getReal_name();
            }
            if (null != text_name) {
                text_name.setText(name);
            }

            if (null != tvHeadName) {
                tvHeadName.setText(name);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("", "mToolbar==========isVisibleToUser=" + isVisibleToUser);
        if (isVisibleToUser) {
            updateView();
        }
    }

    private void updateView() {
        // The toolbar is set up again on every visible call, and its click listener is replaced
        // each time.
        if (mToolbar != null) {
            mToolbar.showLeftNav(3);
            mToolbar.showRightNav(1);
            mToolbar.setNormalRightText("设置");
            mToolbar.setRightNormalImage(R.drawable.personal_setting, 0);
            mToolbar.setTitleText("个人中心");
            mToolbar.setClickListener(new FamiliarToolbar.ClickListener() {
                @Override
                public void clickLeft() {

                }

                @Override
                public void clickTitle() {

                }

                @Override
                public void clickRight() {
                    ((BaseActivity) getActivity()).startActivityByName(SetTeacherAct.class.getName(), new Intent());
                }
            });
        }

        // With a student id present, text_company gets the masked username; if the user is
        // non-null, the block at the end sets it again.
        if (UserSession.getInstance(getActivity()).getStudentId() != null) {
            if (text_company != null) {
                User user1 =   UserSession.getInstance(getActivity()).getUser();
                String maskPhoneNumber = CommonUtils.maskPhoneNumber(user1.getUsername());
                text_company.setText(maskPhoneNumber);
            }
        }
        User user = UserSession.getInstance(getActivity()).getUser();
        if (user != null) {
            if (null != imageHead) {
                Glide.with(getActivity()).load(UserSession.getInstance(getActivity()).getUser().getPortrait()).dontAnimate().crossFade().into(imageHead);
            }
            if (null != text_name) {
                String name;
                if (TextUtils.isEmpty(user.getReal_name())) {
                    name = "";
                } else {
                    name = user.getReal_name();
                }
                text_name.setText(name);
            }

            if (null != tvHeadName) {
                String name;
                if (TextUtils.isEmpty(user.getReal_name())) {
                    name = "";
                } else {
                    name = user.getReal_name();
                }
                tvHeadName.setText(name);
            }
            // Runs after the student-id block and wins: an empty username clears the text, and any
            // other value is masked.
            if (text_company != null) {
                String phoneNumber = user.getUsername();
                if (TextUtils.isEmpty(phoneNumber)) {
                    phoneNumber = "";
                } else {
                    phoneNumber = CommonUtils.maskPhoneNumber(phoneNumber);
                }
                text_company.setText(phoneNumber);
            }
        }
        // getActivity is null once detached, so the dialog is only built while attached.
        if (null != getActivity()) {
            progressDialog = ProgressDialog.create(getActivity());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.common_loading));
        }
    }

    @OnClick({R.id.text_card, R.id.card_limit_setting, R.id.app_suggest_tx, R.id.text_help_center,
            R.id.personal_info_layout})
    public void onViewClicked(View view) {
        // One handler serves all five rows; each case passes the target activity to
        // startActivityByName by class name.
        switch (view.getId()) {
            case R.id.text_card: {
                ((BaseActivity) getActivity()).startActivityByName(UserCardsActivity.class.getName(), new Intent());
                break;
            }
            case R.id.card_limit_setting: {
                ((BaseActivity) getActivity()).startActivityByName("com.company.lepay.ui.activity.LimitChargeActivity", new Intent());
                break;
            }
            case R.id.app_suggest_tx: {
                ((BaseActivity) getActivity()).startActivityByName(AppSuggestActivity.class.getName(), new Intent());
                break;
            }

            case R.id.text_help_center: {
                // WebViewActivity reads the page title, a flag to show it and the page URL from
                // these extras.
                Intent intent = new Intent();
                intent.putExtra("EXTRAS_TITLE", getResources().getString(R.string.setting_help_center));
                intent.putExtra("EXTRAS_IS_SHOW_TITLE", true);
                intent.putExtra("EXTRAS_URL",
                        "https://api.schoolpay.example/index.php/" + "web/help/index");
                ((BaseActivity) getActivity()).startActivityByName(WebViewActivity.class.getName(), intent);
                break;
            }

            case R.id.personal_info_layout: {
                ((BaseActivity) getActivity()).startActivityByName(PersonalInfoActivity.class.getName(), new Intent());
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners; a second unbind throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
