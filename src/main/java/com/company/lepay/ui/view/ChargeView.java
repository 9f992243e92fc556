/*
 * Contract for the charge screen. It receives the channel-list call and the order-creation call,
 * then shows channels, the created order and the fee rate. It also covers channel loading, hiding
 * loading, messages and errors.
 */
package com.company.lepay.ui.view;

import com.company.lepay.model.entity.ChargeChannel;
import com.company.lepay.model.entity.ChargeOrder;
import com.company.lepay.model.entity.FeeRate;
import com.company.lepay.model.entity.Result;

import java.util.List;

import retrofit2.Call;

public interface ChargeView {

    void showMessage(String message);

    void showOrder(ChargeOrder order);

    void showChannels(List<ChargeChannel> channels);

    void showChannelLoading();

    void showError(String errorMsg);

    void hideLoading();

    void loadChannels(Call<Result<List<ChargeChannel>>> call);

    void createOrder(Call<Result<ChargeOrder>> call);

    void showFeeRate(FeeRate feeRate);
}
