/*
 * Contract for the recharge screen. It receives balance and order-creation calls and shows the
 * created order. It reports payment through onPaySuccess and a result-status string, alongside
 * loading, messages and errors.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.Balance;
import com.company.lepay.model.entity.CreatOrderResponse;
import com.company.lepay.model.entity.Result;

import retrofit2.Call;

public interface RechargeView {

    void showMessage(String message);

    void showOrder(CreatOrderResponse order);

    void showLoading();

    void showError(String errorMsg);

    void hideLoading();

    void loadBalance(Call<Result<Balance>> call);

    void createOrder(Call<Result<CreatOrderResponse>> call);

    void onPaySuccess();

    void showPayResult(String resultStatus);
}
