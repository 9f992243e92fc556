/*
 * Shows the card balance, a second balance and their sum, and starts either recharge or the detail
 * screen. Loading goes through a BalancePresenterImpl that answers through the BalanceView
 * methods. loadBalance shows the dialog tied to the call, and showBalanceLoading hides it.
 * showBalanceInfo fills in the amounts, and showBalance reports a message. The balance is reloaded
 * on every resume. networkError decides whether the recharge button contacts the server.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Balance;
import com.company.lepay.model.entity.Open;
import com.company.lepay.model.entity.Result;
import com.company.lepay.contract.BalancePresenter;
import com.company.lepay.presenter.BalancePresenterImpl;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.view.BalanceView;
import com.company.lepay.util.CommonUtils;
import com.company.lepay.util.DecimalMath;

import okhttp3.Headers;

import retrofit2.Call;

public class CardManagerActivity extends StatusBarActivity implements Toolbar.OnMenuItemClickListener, BalanceView {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.btnRecharge)
    protected Button btnRecharge;
    @BindView(R.id.tvBalance)
    protected TextView tvBalance;
    @BindView(R.id.tv_balance_qc)
    protected TextView tv_balance_qc;
    @BindView(R.id.tvBalanceTotal)
    protected TextView tvBalanceTotal;
    private BalancePresenter presenter;
    private ProgressDialog loadingDialog;
    /**
     * Set when a balance load reports a message, cleared when a later load succeeds; while set,
     * recharge is blocked.
     */
    private boolean networkError = false;
    private String totalBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manager);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        toolbar.inflateMenu(R.menu.card_manager);
        toolbar.setOnMenuItemClickListener(this);
        loadingDialog = ProgressDialog.create(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage("加载中...");
        // The activity serves as both the context and the BalanceView receiving results.
        presenter = new BalancePresenterImpl(this, this);
        btnRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (networkError) {
                    ToastHelper.getInstance(CardManagerActivity.this).show("网络开小差～");
                } else {
                    // This dialog was made non-cancelable and gets no cancel listener, so it stays
                    // up until onFinish dismisses it.
                    loadingDialog.show();
                    OkHttpClientProvider.apiService.checkOpen(2).enqueue(new ApiCallback<Result<Open>>(CardManagerActivity.this) {
                        @Override
                        public boolean onSuccess(int code, Headers response, Result<Open> result) {
                            Open data = result.getDetail();
                            if (data != null && data.isStatus()) {
                                // No student extra is passed here, unlike the recharge path in
                                // CardDetailActivity.
                                startActivityByName("com.company.lepay.ui.activity.PrepareChargeActivity",
                                        new Intent());
                            } else {
                                if (data == null || TextUtils.isEmpty(data.getDesc())) {
                                    ToastHelper.getInstance(CardManagerActivity.this).show("网络开小差～");
                                } else {
                                    ToastHelper.getInstance(CardManagerActivity.this).show(data.getDesc());
                                }
                            }
                            return false;
                        }


                        @Override
                        public void onFinish() {
                            loadingDialog.dismiss();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the recharge or detail screens, so the
        // amounts refresh after each visit.
        presenter.loadBalance();
    }

    @Override
    public void showBalanceInfo(String balance, String qcBalance) {
        tvBalance.setText(CommonUtils.formatAmount(balance));
        tv_balance_qc.setText(CommonUtils.formatAmount(qcBalance));
        // The flag is cleared before the sum is computed, so a parse failure below still leaves
        // recharge enabled.
        networkError = false;
        try {
            // Both strings are parsed as doubles and added with DecimalMath. Example: "12.50" and
            // "3" give 15.5, which formatAmount then formats. If either fails to parse, the
            // exception is swallowed and the total text and totalBalance keep their previous
            // values, which are null before any success.
            double allAmount = DecimalMath.add(Double.parseDouble(balance),
                    Double.parseDouble(qcBalance));
            tvBalanceTotal.setText(CommonUtils.formatAmount(allAmount + ""));
            totalBalance = CommonUtils.formatAmount(allAmount + "");
        } catch (Exception e) {

        }
    }

    @Override
    public void loadBalance(Call<Result<Balance>> call) {
        loadingDialog.show();
        // The CallCancelListener wraps this call, so a dialog cancel is tied to the request.
        loadingDialog.setOnCancelListener(new CallCancelListener(call));
    }

    @Override
    public void showBalanceLoading() {
        // The listener is removed before dismissing, so the dialog drops its reference to the
        // finished call.
        loadingDialog.setOnCancelListener(null);
        loadingDialog.dismiss();
    }

    @Override
    public void showBalance(String message) {
        ToastHelper.getInstance(this).show(message);
        networkError = true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // totalBalance goes under "balance" and may still be null. With no "userCard" extra,
            // CardDetailActivity shows the session's current student.
            case R.id.action_detail:
                Intent intent = new Intent();
                intent.putExtra("balance", totalBalance);
                startActivityByName("com.company.lepay.ui.activity.CardDetailActivity",  intent );
                return true;
        }
        return false;
    }
}
