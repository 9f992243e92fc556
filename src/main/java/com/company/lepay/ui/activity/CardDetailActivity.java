/*
 * Shows one student's card balance, an amount waiting for activation and a tabbed pager of student
 * pages, and offers recharge. The student comes from the "userCard" extra or, failing that, from
 * the session's current student. updateViews sets up the screen and starts an asynchronous balance
 * request. Its callbacks write balanceText, inactiveAmount and balanceError, and onFinish pushes
 * the texts into the views. Recharge is refused while balanceError is set. A refresh event from
 * EventBus rebuilds the views and reloads the balance.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Balance;
import com.company.lepay.model.entity.EventMsg;
import com.company.lepay.model.entity.Open;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.adapter.StudentPagerAdapter;
import com.company.lepay.ui.base.BasicActivity;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.widget.FamiliarToolbar;
import com.company.lepay.util.CommonUtils;

import okhttp3.Headers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CardDetailActivity extends BasicActivity {


    @BindView(R.id.base_toolbar)
    protected FamiliarToolbar toolbar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.sliding_tabs)
    TabLayout tabLayout;
    @BindView(R.id.tv_card_balance)
    TextView tv_card_balance;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_recharge)
    ImageView ivRecharge;
    @BindView(R.id.tv_patch_account)
    TextView tvPatchAccount;
    private String title;

    private Student student;
    private String balanceText;
    private boolean balanceError = false;
    private String inactiveAmount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);
        ButterKnife.bind(this);

        // Extras are read only when the intent has any; otherwise title stays null and the toolbar
        // keeps its layout title.
        Student extraStudent = null;
        if (getIntent().getExtras() != null) {
            title = getIntent().getStringExtra("title");
            extraStudent = (Student) getIntent().getSerializableExtra("userCard");
        }

        if (extraStudent != null) {
            student = extraStudent;
        } else {
            student = UserSession.getInstance(this).getCurrentStudent();
        }

        // Registered here and unregistered in onDestroy, so refresh events reach this screen for
        // its whole life.
        EventBus.getDefault().register(this);
        updateViews();
    }

    private void updateViews() {

        // The recharge icon is shown and enabled only when getIcPayOnSchool() returns 1; any other
        // value hides and disables it.
        if (student.getIcPayOnSchool() != 1) {
            ivRecharge.setVisibility(View.GONE);
            ivRecharge.setEnabled(false);
        } else {
            ivRecharge.setVisibility(View.VISIBLE);
            ivRecharge.setEnabled(true);
        }
        // The request is asynchronous, so the texts set below come from an earlier response, or
        // from placeholders on first load. onFinish overwrites them once the call ends.
        requestBalance(student);

        toolbar.setClickListener(toolbarClickListener);
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitleText(title);
        }

        // A new adapter is built on every call, refresh events included.
        viewPager.setAdapter(new StudentPagerAdapter(getSupportFragmentManager(), this, student));
        tabLayout.setupWithViewPager(viewPager);
        // On first load balanceText is still null, so it becomes "-.-" and balanceError is set.
        // Recharge stays blocked until a successful response clears the flag.
        if (TextUtils.isEmpty(balanceText)) {
            balanceText = "-.-";
            balanceError = true;

        }
        tv_card_balance.setText(balanceText);
        tv_name.setText(  student.getName() + "的悦通卡余额(元)");
        if(TextUtils.isEmpty(inactiveAmount)){
            inactiveAmount = "-.-";
        }
        tvPatchAccount.setText("待激活金额"+inactiveAmount);
    }

    private void requestBalance(Student student) {
        final Call<Result<Balance>> call = OkHttpClientProvider.apiService.getBalance(student.getId());
        showProgress(getString(R.string.common_loading), call);
        call.enqueue(new ApiCallback<Result<Balance>>(CardDetailActivity.this) {
            @Override
            public boolean onSuccess(int code, Headers response, Result<Balance> result) {
                balanceError = false;
                // The off amount goes through formatAmount and the on amount through
                // formatCurrency. result.getDetail() is dereferenced without a check.
                balanceText = CommonUtils.formatAmount(result.getDetail().getOffMoney());
                inactiveAmount = CommonUtils.formatCurrency(result.getDetail().getOnMoney());
                return super.onSuccess(code, response, result);
            }

            @Override
            public boolean onErrorResponse(int code, Headers response, Result.Error error) {
                balanceText = "-.-";
                inactiveAmount = "-.-";
                balanceError = true;
                return super.onErrorResponse(code, response, error);
            }

            @Override
            public boolean onException(Throwable t, Result.Error error) {
                balanceText = "-.-";
                inactiveAmount = "-.-";
                balanceError = true;
                return super.onException(t, error);
            }

            @Override
            public boolean onFailure(int code, Headers response, Result.Error error) {
                balanceText = "-.-";
                inactiveAmount = "-.-";
                balanceError = true;
                return super.onFailure(code, response, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
                // Runs after any outcome and shows either the formatted amounts or the
                // placeholders, behind the same fixed label as updateViews.
                tv_card_balance.setText(balanceText);
                tvPatchAccount.setText("待激活金额"+inactiveAmount);
            }
        });
    }

    @OnClick(R.id.iv_recharge)
    public void onViewClicked() {
        // With no confirmed balance, the error dialog is shown instead of contacting the server.
        if (balanceError) {
            showErrorDialog();
            return;
        }
        // checkOpen with argument 2 is the same query CardManagerActivity makes before its
        // recharge.
        Call<Result<Open>> call = OkHttpClientProvider.apiService.checkOpen(2);
        showProgress(getResources().getString(R.string.common_loading), call);
        call.enqueue(new ApiCallback<Result<Open>>(CardDetailActivity.this) {
            @Override
            public boolean onSuccess(int code, Headers response, Result<Open> result) {
                Open data = result.getDetail();
                // When status is true, the charge screen is started by class name with the student
                // under "userCard". Otherwise the server's description is toasted, or a fixed
                // fallback message when detail or description is missing.
                if (data != null && data.isStatus()) {
                    startActivityByName("com.company.lepay.ui.activity.PrepareChargeActivity",
                            new Intent().putExtra("userCard", student));
                } else {
                    if (data == null || TextUtils.isEmpty(data.getDesc())) {
                        ToastHelper.getInstance(CardDetailActivity.this).show("网络开小差～");
                    } else {
                        ToastHelper.getInstance(CardDetailActivity.this).show(data.getDesc());
                    }
                }
                return false;
            }

            @Override
            public void onFinish() {
                dismissProgress();
            }
        });
    }

    private void showErrorDialog() {
        // The dialog has no buttons; tapping the dialog_card_error layout is how it gets
        // dismissed.
        View view = View.inflate(this, R.layout.card_error_dialog, null);
        LinearLayout layout = view.findViewById(R.id.dialog_card_error);
        final AlertDialog dialog = new AlertDialog.Builder(CardDetailActivity.this).setView(view).create();
        dialog.show();
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMsg msg) {
        if (msg.isRefresh()) {
            updateViews();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
