/*
 * Shows the charge amount for a student, loads the payment channels the presenter offers, computes
 * and shows the service fee, and submits an order through the chosen channel. onCreate reads the
 * amount, receipt number and student from the launching Intent and asks the presenter for
 * channels; the presenter then calls back into the ChargeView methods here (showChannels,
 * showFeeRate, showOrder, and the loading, message and error hooks). The clicked row sets
 * chargeType and checks one box in cbs. onCharge submits with chargeType, and showOrder reads the
 * checked box to choose WeChat, Alipay or another path. Outcomes go to ChargeResultActivity
 * through the extras chargeInfo, isSuccess and type, and this page then finishes.
 */
package com.company.lepay.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.company.lepay.R;
import com.company.lepay.contract.ChargeOrderPresenter;
import com.company.lepay.presenter.ChargeOrderPresenterImpl;
import com.company.lepay.model.entity.ChargeChannel;
import com.company.lepay.model.entity.ChargeOrder;
import com.company.lepay.model.entity.FeeRate;
import com.company.lepay.model.entity.PayResult;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.Student;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.view.ChargeView;
import com.company.lepay.ui.dialog.AlertDialogFactory;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.DialogClickListener;
import com.company.lepay.ui.widget.FamiliarToolbar;
import com.company.lepay.util.AppUtils;
import com.company.lepay.util.CommonUtils;
import com.company.lepay.util.DecimalMath;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ChargeActivity extends StatusBarActivity implements ChargeView {

    /**
     * Setter for ButterKnife.apply that sets every box in cbs to one checked state;
     * onCheckChargeType uses it to clear all boxes before it checks one.
     */
    static final ButterKnife.Setter<CheckBox, Boolean> checkBoxSetter = new ButterKnife.Setter<CheckBox, Boolean>() {
        @Override
        public void set(CheckBox view, Boolean value, int index) {
            view.setChecked(value);
        }
    };
    @BindView(R.id.base_toolbar)
    protected FamiliarToolbar toolbar;
    @BindView(R.id.llHxpass)
    LinearLayout llHxpass;
    @BindView(R.id.llWeixin)
    LinearLayout llWeixin;
    @BindView(R.id.llAlipay)
    LinearLayout llAlipay;
    @BindView(R.id.llCard)
    LinearLayout llCard;
    @BindView(R.id.tv_count)
    protected TextView tv_count;
    @BindView(R.id.tv_fee)
    protected TextView tv_fee;
    @BindView(R.id.btnCharge)
    Button btnCharge;
    @BindView(R.id.tv_charge_card)
    TextView tv_charge_card;
    @BindView(R.id.tv_charge_hxpass)
    TextView tv_charge_hxpass;
    @BindView(R.id.tv_charge_weixin)
    TextView tv_charge_weixin;
    @BindView(R.id.tv_charge_alipay)
    TextView tv_charge_alipay;
    /**
     * Bound in the order Alipay, Weixin, Card, Hxpass. After a row click at most one box is
     * checked, and showOrder acts on the first checked box.
     */
    @BindViews({R.id.cbAlipay, R.id.cbWeixin, R.id.cbCard, R.id.cbHxpass})
    protected List<CheckBox> cbs;
    private ProgressDialog progressDialog;
    private ChargeOrderPresenter presenter;
    /**
     * Fee percentage held as a fraction, so 0.6 percent is stored as 0.006. It keeps its previous
     * value (0 at start) when the percentage fails to parse.
     */
    private double feeRate = 0;
    /**
     * Stays -1 until a channel row is chosen. It is 1 for the Weixin row and 2 for the Alipay row,
     * and is passed to the presenter as the channel id.
     */
    private int chargeType = -1;
    /**
     * Amount from the Intent extra chargeCount, 0 when that extra is absent; it is the base of the
     * fee calculation.
     */
    private int chargeCount;
	private String sno;
    private Student student;

    /**
     * Formatted total (amount plus the clamped fee) set by showFeeRate.
     */
    private String chargeAmount;
    private boolean feeIncluded = true;// 服务费开关(默认开启)


    /**
     * The extras must hold currentStudent; without it a toast is shown and finish() is requested.
     * The fee text starts at zero until showFeeRate replaces it. The progress dialog is built
     * before loadChannels because the loading callbacks show and dismiss it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        ButterKnife.bind(this);
        toolbar.setClickListener(new FamiliarToolbar.ClickListener() {
            @Override
            public void clickLeft() {
                showLeaveDialog();
            }

            @Override
            public void clickTitle() {

            }

            @Override
            public void clickRight() {

            }
        });

        // The reads are wrapped so that a bad Serializable extra only leaves student null, which
        // the check below handles.
        if (getIntent().getExtras() != null) {
            try {
                //获取充值总额
                chargeCount = getIntent().getIntExtra("chargeCount", 0);
                //获取充值小票号码
                sno = getIntent().getStringExtra("sno");
                //获取学生信息
                student = (Student) getIntent().getSerializableExtra("currentStudent");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (student == null) {
            ToastHelper.getInstance(this).show(getString(R.string.fail_get_card));
            finish();
        }

        //充值费用转化格式
        tv_count.setText(CommonUtils.formatCurrency("" + chargeCount));
        //服务费用默认0
        tv_fee.setText(CommonUtils.formatCurrency("0"));

        presenter = new ChargeOrderPresenterImpl(this, this);

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage(getResources().getString(R.string.common_loading));
        progressDialog.setCancelable(false);

        presenter.loadChannels(student);
    }

    /**
     * Clears every box. For the Weixin or Alipay row it then stores the channel in chargeType,
     * checks the matching box and reports the choice through selectChannel. Any other row returns
     * right after the clearing, so no box stays checked.
     */
    @OnClick({R.id.llHxpass, R.id.llWeixin, R.id.llAlipay, R.id.llCard})
    public void onCheckChargeType(View view) {
        ButterKnife.apply(cbs, checkBoxSetter, false);
        int checkId = -1;
        switch (view.getId()) {
            case R.id.llWeixin:
                chargeType = 1;
                checkId = R.id.cbWeixin;
                break;
            case R.id.llAlipay:
                chargeType = 2;
                checkId = R.id.cbAlipay;
                break;
        }
        if (checkId == -1) return;

        for (CheckBox cb : cbs) {
            if (cb.getId() == checkId) {
                cb.setChecked(true);
                presenter.selectChannel(chargeType);
            }
        }
    }

    @OnClick(R.id.tvService)
    public void onService() {
        AppUtils.openProtocolPage(this, getResources().getString(R.string.common_url_name_4_title), 4);
    }

    /**
     * A student must be present, otherwise the page closes. The WeChat channel (1) is submitted
     * only when its client app is installed, while Alipay (2) is submitted directly, with the
     * receipt number sno.
     */
    @OnClick(R.id.btnCharge)
    public void onCharge() {
        // With chargeType still -1 (nothing chosen) no order is submitted.
        if (student != null) {
            if (chargeType == -1) {
                ToastHelper.getInstance(this).show("请选择支付方式");
            } else if (chargeType == 1) {
                if (isWeixinInstalled(this)) {
                    presenter.submitOrder(student.getId(), chargeType,sno);
                } else {
                    ToastHelper.getInstance(this).show("亲，请您先安装微信客户端哦!");
                }
            } else {
                presenter.submitOrder(student.getId(), chargeType,sno);
            }
        } else {
            ToastHelper.getInstance(this).show(getString(R.string.fail_get_card));
            finish();
        }
    }

    /**
     * 判断微信客户端是否安装
     *
     * @return true:安装; false:未安装
     */
    static boolean isWeixinInstalled(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent; that
            // exception is caught here and the method returns false.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    "com.tencent.mm", PackageManager.GET_PERMISSIONS);
            if (packageInfo != null) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the result page as a success with type 0, which makes that page show its recharge tip,
     * then closes this page.
     */
    private void navigateToSuccess() {
        Intent intent = new Intent();
        intent.putExtra("chargeInfo", "支付成功");
        intent.putExtra("isSuccess", 1);
        intent.putExtra("type", 0);

        startActivityByName("com.company.lepay.ui.activity.ChargeResultActivity", intent);
        finish();
    }

    /**
     * Shown for the card channel, which has no payment path in showOrder.
     */
    private void showNotOpen() {
        ToastHelper.getInstance(this).show(getResources().getString(R.string.common_no_open));
    }

    /** Sends the order to WeChat; extData ("Card" or "Wallet") comes back with its answer. */
    static void payWithWeixin(Activity activity, String payInfo, String extData) {
        // Builds a PayReq from the key=value pairs of payInfo. Unknown keys are ignored and a
        // repeated key keeps its last value; for example appid=a&prepayid=b sets appId to a and
        // prepayId to b.
        IWXAPI mWXapi = WXAPIFactory.createWXAPI(activity, null);
        mWXapi.registerApp("WECHAT_APP_ID");
        if (!TextUtils.isEmpty(payInfo)) {
            PayReq req = new PayReq();

            // 解析 key=value&key=value 形式的订单信息
            for (String s : payInfo.split("&")) {
                if (!TextUtils.isEmpty(s)) {
                    // Split at the first '=' only: values such as package "Sign=WXPay" contain
                    // '='. A pair with no '=' is skipped.
                    String[] split = s.split("=", 2);
                    if (split != null && split.length == 2) {
                        switch (split[0]) {
                            case "appid":
                                req.appId = split[1];
                                break;
                            case "partnerid":
                                req.partnerId = split[1];
                                break;
                            case "prepayid":
                                req.prepayId = split[1];
                                break;
                            case "noncestr":
                                req.nonceStr = split[1];
                                break;
                            case "timestamp":
                                req.timeStamp = split[1];
                                break;
                            case "package":
                                req.packageValue = split[1];
                                break;
                            case "sign":
                                req.sign = split[1];
                                break;
                        }
                    }
                }
            }
            req.extData = extData;

            // The request is sent and the calling activity finished only when checkArgs accepts
            // the filled request. Otherwise the user stays on the page with a toast, and the raw
            // order text goes to the debug log.
            if (req.checkArgs()) {
                mWXapi.sendReq(req);
                activity.finish();
            } else {
                ToastHelper.getInstance(activity).show("支付信息异常，支付失败");
                DebugLogger.debug("微信支付订单信息----》" + payInfo);
            }

        } else {
            ToastHelper.getInstance(activity).show("支付信息异常，支付失败");
            DebugLogger.debug("微信支付订单信息----》" + payInfo);
        }

    }

    /**
     * Receives Alipay results from payWithAlipay's worker thread on the thread that created the
     * activity, so the views can be updated here. Message what 1 carries the Map returned by
     * payV2, and only resultStatus decides between the success and failure pages.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent();
                        intent.putExtra("chargeInfo", "支付成功");
                        intent.putExtra("isSuccess", 1);
                        intent.putExtra("type", 0);
                        startActivityByName("com.company.lepay.ui.activity.ChargeResultActivity", intent);
                        finish();
                    } else {
                        // 判断resultStatus 为非"9000"则视为支付失败
                        Intent intent = new Intent();
                        intent.putExtra("chargeInfo", "支付失败");
                        intent.putExtra("isSuccess", 0);
                        intent.putExtra("type", 0);
                        startActivityByName("com.company.lepay.ui.activity.ChargeResultActivity", intent);
                        finish();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and passes its result
     * map to payHandler instead of touching the views itself.
     */
    private void payWithAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ChargeActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void showChannels(List<ChargeChannel> channels) {
        if (channels != null) {
            int index = 0;
            for (ChargeChannel channel : channels) {
                switch (channel.getId()) {
                    case 1:
                        llWeixin.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(channel.getName())) {
                            tv_charge_weixin.setText(channel.getName());
                        }
                        if (index == 0) {
                            llWeixin.performClick();
                        }
                        break;
                    case 2:
                        llAlipay.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(channel.getName())) {
                            tv_charge_alipay.setText(channel.getName());
                        }
                        if (index == 0) {
                            llAlipay.performClick();
                        }
                        break;
                }
                // 只有列表中的第一个渠道会被默认选中
                index++;
            }
        }
    }

    /**
     * Shows the loading dialog. Cancelling it cancels the given channel request through
     * CallCancelListener.
     */
    @Override
    public void loadChannels(Call<Result<List<ChargeChannel>>> callback) {
        progressDialog.setOnCancelListener(new CallCancelListener(callback));
        progressDialog.show();
    }

    /**
     * Despite its name, this hides the dialog and drops the cancel listener that loadChannels set.
     */
    @Override
    public void showChannelLoading() {
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    /**
     * Computes the service fee for chargeCount and shows both the fee and the total. When the fee
     * is included, gross is amount × (1 + rate); otherwise it is amount ÷ (1 − rate). The fee is
     * gross minus amount, clamped to feeMin..feeMax. Example: amount 100 and percentage "0.6" give
     * rate 0.006, gross 100.6 and fee 0.6; with feeMin 1 the fee becomes 1 and the button shows a
     * total of 101.
     */
    @Override
    public void showFeeRate(FeeRate feeRate) {
        DebugLogger.debug("===>当前费率(未转化): " + feeRate.getFeePercentage() + "---" + feeRate.getFeeMin() + "---" + feeRate.getFeeMin());

        double dMoney = Double.parseDouble(String.valueOf(chargeCount));
        DebugLogger.debug("===>当前费:" + dMoney);

        try {
            this.feeRate = Double.parseDouble(feeRate.getFeePercentage()) / 100d;
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLogger.debug("===>当前费率: " + this.feeRate);

        double money = 0;
        if (feeIncluded) {
            DebugLogger.debug("===>计算总结金额: " + dMoney + " * " + DecimalMath.add(1, this.feeRate) + " 精读2");
            DebugLogger.debug("===>测试div(10/3): " + DecimalMath.multiply(10, 3));
            money = DecimalMath.multiply(dMoney, DecimalMath.add(1, this.feeRate));
            DebugLogger.debug("===>充值总金额: " + money);
        } else {
            try {
                DebugLogger.debug("===>计算总结金额: " + dMoney + " / " + (DecimalMath.subtract(1, this.feeRate)) + " 精读2");
                DebugLogger.debug("===>测试div(10/3): " + DecimalMath.divide(10, 3, 2));
                // If divide throws IllegalAccessException, money stays 0. The fee then comes out
                // as minus the amount and is raised to feeMin by the clamp below.
                money = DecimalMath.divide(dMoney, DecimalMath.subtract(1, this.feeRate), 2);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            DebugLogger.debug("===>充值总金额: " + money);
        }

        //计算服务费
        double finalFee = Double.parseDouble(CommonUtils.formatDecimal(String.valueOf(DecimalMath.subtract(money, dMoney))));
        DebugLogger.debug(money + "-" + dMoney + "=" + finalFee);
        double dFeeMax = Double.parseDouble(CommonUtils.formatDecimal(feeRate.getFeeMax()));
        double dFeeMin = Double.parseDouble(CommonUtils.formatDecimal(feeRate.getFeeMin()));

        DebugLogger.debug("===>finalFee " + finalFee + "  dFeeMin: " + dFeeMin + ":   dFeeMax " + dFeeMax);
        // 比较服务费是否在限定范围中
        if (finalFee < dFeeMin) {
            finalFee = dFeeMin;
        } else if (finalFee > dFeeMax) {
            finalFee = dFeeMax;
        }

        DebugLogger.debug("===>服务费: " + finalFee);

        tv_fee.setText(CommonUtils.formatCurrency(String.valueOf(finalFee)));
        double totalFee = DecimalMath.add(finalFee, dMoney);
        btnCharge.setText("确认支付" + CommonUtils.formatCurrency(String.valueOf(totalFee)));
        this.chargeAmount = CommonUtils.formatCurrency(String.valueOf(totalFee));
    }

    /**
     * Switches the shared dialog to the order-creation message; cancelling it cancels the order
     * request. hideLoading restores the generic message afterwards.
     */
    @Override
    public void createOrder(Call<Result<ChargeOrder>> callback) {
        progressDialog.setMessage(getResources().getString(R.string.common_charge_loading));
        progressDialog.setOnCancelListener(new CallCancelListener(callback));
        progressDialog.show();
    }

    /**
     * Acts on the first checked box. Hxpass goes straight to the success page, Weixin sends the
     * order info to WeChat tagged Card, Alipay starts the Alipay flow, and Card shows a not-open
     * toast. The inner break ends the loop once a box is handled, an unknown id continues to the
     * next box, and with no box checked nothing happens.
     */
    @Override
    public void showOrder(ChargeOrder order) {

        for (CheckBox cb : cbs) {
            if (cb.isChecked()) {
                switch (cb.getId()) {
                    case R.id.cbHxpass:
                        navigateToSuccess();
                        break;
                    case R.id.cbWeixin:
                        payWithWeixin(this, order.getOrderInfo(), "Card");
                        break;
                    case R.id.cbAlipay:
                        payWithAlipay(order.getOrderInfo());
                        break;
                    case R.id.cbCard:
                        showNotOpen();
                        break;
                    default:
                        continue;
                }
                break;
            }
        }
    }

    /**
     * Restores the generic loading text that createOrder replaced, so the next use of the shared
     * dialog starts from it.
     */
    @Override
    public void hideLoading() {
        progressDialog.setMessage(getResources().getString(R.string.common_loading));
        progressDialog.setOnCancelListener(null);
        progressDialog.dismiss();
    }

    /**
     * Treats any presenter message as a failed charge. The second chargeInfo extra replaces the
     * first, so the result page shows message; a null or empty message makes that page fall back
     * to its own failure text.
     */
    @Override
    public void showMessage(String message) {

        Intent intent = new Intent();
        intent.putExtra("chargeInfo", "支付失败");
        intent.putExtra("isSuccess", 0);
        intent.putExtra("type", 0);
        intent.putExtra("chargeInfo", message);
        startActivityByName("com.company.lepay.ui.activity.ChargeResultActivity", intent);
        finish();
    }

    @Override
    public void showError(String message) {
        ToastHelper.getInstance(this).show(message);
    }


    /**
     * Back shows the leave dialog instead of leaving at once, and the key is reported as not
     * handled.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLeaveDialog();
        }

        return false;
    }

    /**
     * 退出提示
     */
    private void showLeaveDialog() {
        // Leaving reopens PrepareChargeActivity with the student under userCard and closes this
        // page. The negative button has no listener, so it only closes the dialog.
        AlertDialogFactory
                .create(this).setMessage("支付未完成，是否离开")
                .setCancelable(false)
                .setPositiveButton("离开", new DialogClickListener() {
                    @Override
                    protected void onDialogClicked(DialogInterface dialog, int which) {
                        startActivityByName("com.company.lepay.ui.activity.PrepareChargeActivity",
                                new Intent().putExtra("userCard", student));
                        finish();
                    }
                })
                .setNegativeButton("继续支付", null)
                .show();
    }

}
