/*
 * Serves as the RechargeView for a RechargePresenter. The charge button checks that WeChat is
 * installed, then asks the presenter to create an order for the session's student with the typed
 * amount. The view methods createOrder and loadBalance receive the pending call; they show the
 * progress dialog and tie cancelling it to that call. showOrder passes the order info on to WeChat
 * payment, and hideLoading closes the dialog and drops the call.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import com.company.lepay.R;
import com.company.lepay.model.entity.Balance;
import com.company.lepay.model.entity.CreatOrderResponse;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.presenter.RechargePresenter;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.view.RechargeView;

import retrofit2.Call;

/**
 * Wallet recharge: takes a whole amount of yuan, creates the wallet order through
 * RechargePresenter and pays it with WeChat, as ChargeActivity pays a card's. The order stays
 * unpaid until the payment platform tells the server.
 */
public class PrepareChargeWalletActivity extends StatusBarActivity implements RechargeView {

    /**
     * Created in onCreate with this activity as both its context and its view.
     */
    private RechargePresenter presenter;
    /**
     * One dialog reused for every request. Its cancel listener is swapped for each call.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_charge_wallet);
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(new NavigateBackListener(this));
        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(getResources().getString(R.string.common_charge_loading));
        presenter = new RechargePresenter(this, this);
        final EditText amount = findViewById(R.id.et_amount);
        findViewById(R.id.btn_charge).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before any order is requested, so nothing is created on a device without
                // WeChat.
                if (ChargeActivity.isWeixinInstalled(PrepareChargeWalletActivity.this)) {
                    // The trimmed amount text goes to the presenter as typed, without parsing.
                    presenter.createOrder(UserSession.getInstance(PrepareChargeWalletActivity.this).getStudentId(),
                            amount.getText().toString().trim());
                } else {
                    ToastHelper.getInstance(PrepareChargeWalletActivity.this).show("亲，请您先安装微信客户端哦!");
                }
            }
        });
    }

    @Override
    public void showMessage(String message) {
        ToastHelper.getInstance(this).show(message);
    }

    @Override
    public void showOrder(CreatOrderResponse order) {
        // Hands the order info to the shared WeChat payment helper, tagged "Wallet".
        ChargeActivity.payWithWeixin(this, order.getOrderInfo(), "Wallet");
    }

    @Override
    public void showLoading() {
        hideLoading();
    }

    @Override
    public void showError(String errorMsg) {
        ToastHelper.getInstance(this).show(errorMsg);
    }

    @Override
    public void hideLoading() {
        // The listener is cleared before dismissing, so the reused dialog stops holding the
        // finished call.
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    @Override
    public void loadBalance(Call<Result<Balance>> call) {
        progressDialog.show();
        // Cancelling the dialog goes to CallCancelListener with this call.
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    @Override
    public void createOrder(Call<Result<CreatOrderResponse>> call) {
        progressDialog.show();
        // Same pattern as loadBalance, but for the order-creation call.
        progressDialog.setOnCancelListener(new CallCancelListener(call));
    }

    @Override
    public void onPaySuccess() {
        // A successful payment only closes the dialog; the screen stays open.
        hideLoading();
    }

    @Override
    public void showPayResult(String resultStatus) {
        ToastHelper.getInstance(this).show(resultStatus);
    }
}
