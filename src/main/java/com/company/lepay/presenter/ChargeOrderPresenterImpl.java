/*
 * Drives the top-up screen through three independent calls. loadChannels fetches the payment
 * channels for the student's school and caches them in channels. selectChannel looks up the chosen
 * id in that cache and shows its fee limits and percentage. submitOrder creates the charge order
 * and shows it. In both submitOrder and selectChannel, a type of -1 produces an error prompt
 * instead of any work. selectChannel does nothing until a channel list has loaded.
 */
package com.company.lepay.presenter;

import android.app.Activity;

import com.company.lepay.model.entity.ChargeChannel;
import com.company.lepay.model.entity.ChargeOrder;
import com.company.lepay.model.entity.FeeRate;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.model.api.ApiCallback;
import static com.company.lepay.model.api.OkHttpClientProvider.ApiService;
import com.company.lepay.contract.ChargeOrderPresenter;
import com.company.lepay.ui.view.ChargeView;

import java.util.List;

import okhttp3.Headers;
import retrofit2.Call;

public class ChargeOrderPresenterImpl implements ChargeOrderPresenter {
    private final Activity activity;
    private final ChargeView view;
    /**
     * Filled only by a successful loadChannels and replaced on each one; while it is null,
     * selectChannel ignores valid ids.
     */
    private List<ChargeChannel> channels = null;

    public ChargeOrderPresenterImpl(Activity activity, ChargeView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void submitOrder(String studentId, int type, String amount) {
        // -1 stands for no method picked, so no request is made.
        if (type == -1) {
            view.showError("请选择充值方式");
        } else {
            Call<Result<ChargeOrder>> orderCall = ApiService.createChargeOrder(studentId, 1, type, amount);
            // The view receives the order call before it is enqueued.
            view.createOrder(orderCall);
            orderCall.enqueue(new ApiCallback<Result<ChargeOrder>>(activity) {
                @Override
                public boolean onSuccess(int code, Headers response, Result<ChargeOrder> result) {
                    view.showOrder(result.getDetail());
                    return false;
                }

                @Override
                public boolean onOtherError(int code, Headers response, Result.Error error) {
                    // Result code -9999 shows the server's own message through showMessage; other
                    // codes go to ApiCallback's default handling.
                    if (-9999 == code) {
                        view.showMessage(error.getErrorMessage());
                    } else {
                        super.onOtherError(code, response, error);
                    }
                    return false;
                }

                @Override
                public void onFinish() {
                    view.hideLoading();
                }
            });
        }
    }

    @Override
    public void loadChannels(Student currentUserStudent) {
        Call<Result<List<ChargeChannel>>> channelCall = ApiService.getChargeChannels(currentUserStudent.getSchoolId(), 1);
        view.loadChannels(channelCall);
        channelCall.enqueue(new ApiCallback<Result<List<ChargeChannel>>>(activity) {
            @Override
            public boolean onSuccess(int code, Headers response, Result<List<ChargeChannel>> result) {
                // The cache lets selectChannel find fee data without another request.
                channels = result.getDetail();
                view.showChannels(channels);
                return false;
            }

            @Override
            public void onFinish() {
                view.showChannelLoading();
            }
        });
    }

    @Override
    public void selectChannel(int type) {
        if (type == -1) {
            view.showError("请选择支付方式");
        } else if (channels != null) {
            FeeRate feeRate = new FeeRate();
            ChargeChannel channel = null;
            // The loop keeps scanning after a match, so if two channels share an id the later one
            // wins.
            for (ChargeChannel c : channels) {
                if (c.getId() == type) channel = c;
            }
            // When no channel has this id, the FeeRate is still passed to the view with its fields
            // left unset.
            if (channel != null) {
                // Each fee value is converted with String.valueOf, so a numeric max of 5 reaches
                // the view as "5".
                feeRate.setFeeMax(String.valueOf(channel.getFeeMax()));
                feeRate.setFeeMin(String.valueOf(channel.getFeeMin()));
                feeRate.setFeePercentage(String.valueOf(channel.getFeePercentage()));
            }
            view.showFeeRate(feeRate);
        }
    }
}
