/*
 * Shows the wallet balance and leads to payment management, top-up and bills. The balance is
 * reloaded through the presenter on every resume, on a new intent and from the refresh menu item.
 * The presenter answers through showMessage or showError, which also set the hasLoadError flag
 * that top-up checks. Payment management first fetches the pay status to choose between setting a
 * pay password and the payment settings screen, while top-up asks checkOpen whether it is open.
 * One non-cancelable progress dialog covers both requests.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.contract.LogoutPresenter;
import com.company.lepay.presenter.ConfigPresenter;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Open;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.view.ActionView;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.util.CommonUtils;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * 钱包管理页面
 */

public class WalletManagerActivity extends StatusBarActivity implements Toolbar.OnMenuItemClickListener,ActionView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_wallet_balance)
    TextView tv_wallet_balance;
    /**
     * Typed as LogoutPresenter, but backed by ConfigPresenter; its loadWalletBalance() feeds the balance
     * through showMessage or showError.
     */
    private LogoutPresenter presenter;
    private ProgressDialog progressDialog;
    //标识loadData是否失败
    private boolean hasLoadError=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_manager);
        ButterKnife.bind(this);
        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        toolbar.inflateMenu(R.menu.wallet_manager);
        toolbar.setOnMenuItemClickListener(this);
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(getResources().getString(R.string.common_loading));
        progressDialog.setCancelable(false);
        // Passing this twice makes the activity both the context and the ActionView that receives
        // results.
        presenter=new ConfigPresenter(this,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on each resume, so the balance is current after the user returns from a top-up
        // or payment screen.
        presenter.loadWalletBalance();
    }

    /**
     * 支付管理
     */
    @OnClick
    public void OnPayMent(){
        Call<Result<String>> call= OkHttpClientProvider.ApiService.getPayStatus();
        // submit shows the progress dialog before the request is queued, and onUnhandled dismisses
        // it through showLoading.
        submit(call);
        call.enqueue(new ApiCallback<Result<String>>(this) {
            @Override
            public boolean handleSuccess(int statusCode, Headers headers, Result<String> result) {
                String payStatus=result.getDetail();
                // Example: a detail of null, "" or "0" opens PayPwdActivity, and any other value
                // such as "1" opens PaymentActivity.
                if(TextUtils.isEmpty(payStatus)||"0".equals(payStatus)){
                    startActivityByName("com.company.lepay.ui.activity.PayPwdActivity", new Intent());
                }else{
                    startActivityByName("com.company.lepay.ui.activity.PaymentActivity", new Intent());
                }
                return false;
            }

            @Override
            public void onUnhandled() {
                showLoading();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        // The raw message is formatted by CommonUtils.formatAmount before display, and a
        // successful load also lifts the block on top-up.
        tv_wallet_balance.setText(CommonUtils.formatAmount(message));
        hasLoadError=false;
    }

    @Override
    public void submit(Call<Result<String>> call) {
        progressDialog.show();
        // A CallCancelListener built from the call is attached, so cancelling the dialog is tied
        // to that request.
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    @Override
    public void showError(String error) {
        ToastHelper.getInstance(this).show(error);
        // Sets the flag that OnCharge checks, so top-up stays blocked until a later balance load
        // succeeds.
        hasLoadError=true;
    }

    @Override
    public void showLoading() {
        // The listener is cleared before dismissing, so the finished call is not kept on the
        // dialog that the next request reuses.
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    /**
     * 充值Click
     */
    @OnClick
    public void OnCharge(){
        // While the last balance load has failed, no request is made and only the fallback toast
        // appears.
        if(hasLoadError){
            ToastHelper.getInstance(this).show("网络开小差～");
        }else {
            progressDialog.show();
            OkHttpClientProvider.ApiService.checkOpen(1).enqueue(new ApiCallback<Result<Open>>(this) {
                @Override
                public boolean handleSuccess(int statusCode, Headers headers, Result<Open> result) {
                    Open open = result.getDetail();
                    // Example: a null detail or a false status shows the server's desc, or the
                    // fallback text if desc is empty, instead of opening the top-up screen.
                    if (open != null && open.isStatus()) {
                        startActivityByName("com.company.lepay.ui.activity.PrepareChargeWalletActivity", new Intent());
                    } else {
                        if (open == null || TextUtils.isEmpty(open.getDesc())) {
                            ToastHelper.getInstance(WalletManagerActivity.this).show("网络开小差～");
                        } else {
                            ToastHelper.getInstance(WalletManagerActivity.this).show(open.getDesc());
                        }
                    }

                    return false;
                }

                @Override
                public void onUnhandled() {
                    // Closes the dialog shown at the start of OnCharge.
                    progressDialog.dismiss();
                }
            });
        }
    }

    /**
     * 账单Click
     */
    @OnClick
    public void OnBill(){
        //钱包账单
        startActivityByName("com.company.lepay.ui.activity.WalletDetailActivity",new Intent());
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.action_refresh:
                // Returning true marks the refresh item as handled; any other item returns false.
                presenter.loadWalletBalance();
                return true;
        }
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to the running activity also triggers a reload, besides the one
        // in onResume.
        presenter.loadWalletBalance();
    }
}
