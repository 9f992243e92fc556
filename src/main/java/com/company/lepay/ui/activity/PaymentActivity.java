/*
 * Shows the user's payment code as a QR code, a barcode and spaced text next to the wallet
 * balance, and waits on a socket for the payment result. onCreate starts two background threads
 * that share the volatile running flag. One posts refreshCode to the UI thread about every 56
 * seconds; the other connects SocketClient, sends a login message and then a heartbeat about every
 * 28 seconds. refreshCode chains the balance request and then the QR request, handing both results
 * to showPayCode. A "qrcode" socket event opens the result screen; onDestroy clears running and
 * disconnects.
 */
package com.company.lepay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.ApiService;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.SocketRequest;
import com.company.lepay.model.entity.SocketResponse;
import com.company.lepay.model.entity.SocketResult;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.fragment.PaymentBottomDialogFragment;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.helper.DisplayUtils;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.NavigateBackListener;
import com.company.lepay.util.BarcodeUtils;
import com.company.lepay.util.CommonUtils;
import com.company.lepay.util.SocketClient;
import com.google.gson.Gson;
import com.google.zxing.WriterException;

import okhttp3.Headers;

import retrofit2.Call;

/**
 * 付款码展示页面
 */

public class PaymentActivity extends StatusBarActivity implements Toolbar.OnMenuItemClickListener, SocketClient.SocketCallback {

    @BindView(R.id.tv_code) TextView tv_code;
    @BindView(R.id.tv_wallet_balance) TextView tv_wallet_balance;
    @BindView(R.id.iv_qr_code) protected ImageView iv_qr_code;
    @BindView(R.id.iv_bar_code) protected ImageView iv_bar_code;

    @BindView(R.id.toolbar) protected Toolbar toolbar;
    @BindView(R.id.tv_refresh) TextView tv_refresh;

    //付款码，展示二维码或条形码的唯一标识
    private String payCode;
    ProgressDialog progressDialog;
    /**
     * Assigned on the socket thread and read on the UI thread in onDestroy, which checks for null
     * in case the activity is destroyed before that thread has created the client.
     */
    private SocketClient socketClient;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new NavigateBackListener(this));
        toolbar.inflateMenu(R.menu.wallet_payment);
        toolbar.setOnMenuItemClickListener(this);

        progressDialog = ProgressDialog.create(this);
        progressDialog.setMessage("");
        progressDialog.setCancelable(false);

        // The socket thread is started before the refresh thread; the two run independently and
        // only share running.
        startSocket();
        Thread thread = new Thread() {

            @Override public void run() {
                // The first pass posts a refresh at once, so the code loads right after onCreate.
                // The flag is checked only before each post, so this thread ends within one sleep
                // after onDestroy clears it. An interrupt is swallowed and does not stop the loop.
                while (running) {
                    PaymentActivity.this.runOnUiThread(new Runnable() {
                        @Override public void run() {
                            //execute the task
                            refreshCode();
                        }
                    });
                    try {
                        // 56000 ms is 56 seconds between code refreshes.
                        Thread.sleep(56000);
                    } catch (InterruptedException e) {
                    }
                }
            }
        };
        thread.start();
    }

    /**
     * Maps a 0 to 255 level to the window's 0 to 1 screenBrightness, e.g. 200 gives 200/255 ≈
     * 0.78. This overrides brightness only while this window is shown, not the system setting.
     */
    private void setWindowBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Does nothing when qrCode is null, leaving the previous images, text and payCode on screen.
     */
    public void showPayCode(com.company.lepay.model.entity.QRCode qrCode, String balance) {
        if (qrCode != null) {
            try {

                // payCode is stored before the bitmaps are drawn; OnBarCode and OnQrCode use it to
                // open the full-screen views.
                payCode = qrCode.getCertCode();
                Bitmap qrCodeBitmap = BarcodeUtils.createQrCode(payCode, DisplayUtils.dp2px(this, 160.0F));
                iv_qr_code.setImageBitmap(qrCodeBitmap);
            } catch (WriterException e) {
                e.printStackTrace();
            }
            Bitmap barCodeBitmap = BarcodeUtils.createBarcode(this, payCode, DisplayUtils.dp2px(this, 260.0F), DisplayUtils.dp2px(this, 80.0F), false);
            iv_bar_code.setImageBitmap(barCodeBitmap);

            // Semicolons are removed and a space is put after every fourth character. The loop
            // starts at 4 and steps 5 because each inserted space shifts the rest by one. E.g.
            // "123456789012" becomes "1234 56789012" at i=4, then "1234 5678 9012" at i=9, and
            // stops at i=14. A code of four or fewer characters gets no space.
            String displayCode = payCode.replaceAll(";", "");
            StringBuffer code = new StringBuffer(displayCode);
            for (int i = 4; i < code.length(); i += 5) {
                code.insert(i, ' ');
            }
            tv_code.setText(code);
            tv_wallet_balance.setText(CommonUtils.formatAmount(balance));
            // Brightness is raised each time a code is shown so scanners can read the screen.
            setWindowBrightness(this, 200);
        }
    }

    /**
     * True only until the first hideProgress. The first load therefore uses the blocking progress
     * dialog. Later refreshes, from the timer or the refresh button, only disable tv_refresh until
     * their chain completes.
     */
    private boolean progressShowing = true;

    public void showProgress(Call<Result<String>> call) {
        if (progressShowing) {
            progressDialog.show();
            progressDialog.setOnCancelListener(new CallCancelListener(call));
        } else {
            // With tv_refresh disabled, taps on it are ignored while a refresh chain is running.
            tv_refresh.setEnabled(false);
        }
    }

    public void hideProgress() {
        if (progressShowing) {
            progressDialog.setOnCancelListener(null);
            progressDialog.dismiss();
            progressShowing = false;
        } else {
            tv_refresh.setEnabled(true);
        }

    }

    /**
     * Clearing running lets both background loops end after their current sleep; the socket is
     * closed here rather than by those threads.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        running = false;
        if (socketClient != null) socketClient.disconnect();
    }

    @Override protected void onPause() {
        super.onPause();
    }

    /**
     * volatile so the write made on the UI thread in onDestroy is seen by both background threads.
     */
    private volatile boolean running = true;

    /**
     * Both calls are created up front. The QR call is enqueued from the balance call's onComplete,
     * so it runs whether or not the balance request succeeded, and its own onComplete ends the
     * progress state. Only balanceCall is given to the dialog's cancel listener.
     */
    private void refreshCode() {
        final Call<Result<com.company.lepay.model.entity.QRCode>> qrCode_call = ApiService.api.getQrCode(UserSession.getInstance(PaymentActivity.this).getStudentId(), "");
        final Call<Result<String>> balanceCall = ApiService.api.getWalletBalance("aaa");

        // A one-element array lets the balance callback store a value that the nested QR callback
        // later reads, since captured locals must be effectively final.
        final String[] balance = new String[1];
        showProgress(balanceCall);
        //获取账户余额（金额）
        balanceCall.enqueue(new ApiCallback<Result<String>>(PaymentActivity.this) {
            @Override
            public boolean onSuccess(int code, Headers response, Result<String> data) {

                balance[0] = data.getDetail();
                return false;
            }

            @Override
            public void onComplete() {

                //请求二维码数据
                qrCode_call.enqueue(new ApiCallback<Result<com.company.lepay.model.entity.QRCode>>(PaymentActivity.this) {
                    @Override
                    public boolean onSuccess(int code, Headers response, Result<com.company.lepay.model.entity.QRCode> data) {

                        // balance[0] is still null here when the balance request did not succeed.
                        showPayCode(data.getDetail(), balance[0]);
                        return false;
                    }

                    @Override
                    public void onComplete() {

                        hideProgress();
                    }
                });
            }
        });
    }

    /**
     * Key under which both code screens receive the code; PaymentBarCodeActivity reads it with
     * getStringExtra("payCode").
     */
    private static final String EXTRA_PAY_CODE = "payCode";

    /**
     * Ignored until a code has been loaded. The shared-element transition named "bar_code" only
     * links up if the opened screen's view uses the same transition name.
     */
    @OnClick(R.id.iv_bar_code)
    public void OnBarCode() {
        if (!TextUtils.isEmpty(payCode)) {
            Intent intent = new Intent(this, PaymentBarCodeActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, iv_bar_code, "bar_code");
            intent.putExtra(EXTRA_PAY_CODE, payCode);
            startActivity(intent, options.toBundle());
        }
    }

    @OnClick(R.id.iv_qr_code)
    public void OnQrCode() {
        if (!TextUtils.isEmpty(payCode)) {
            Intent intent = new Intent(this, PaymentQrCodeActivity.class);
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, iv_qr_code, "qr_code");
            intent.putExtra(PaymentActivity.EXTRA_PAY_CODE, payCode);
            startActivity(intent, options.toBundle());
        }
    }

    /**
     * Connecting, logging in and the heartbeat loop all run on their own thread so the blocking
     * sleeps stay off the UI thread.
     */
    private void startSocket() {
        Thread thread = new Thread() {
            @Override public void run() {

                socketClient = new SocketClient();
                socketClient.setListener(PaymentActivity.this);
                socketClient.connect();
                Gson gson = new Gson();
                SocketResult socketResult = new SocketResult();
                // Stays -1 when the session user's id cannot be parsed as an int or reading it
                // throws; the catch covers any Exception.
                int userId = -1;
                try {
                    userId = Integer.parseInt(UserSession.getInstance(PaymentActivity.this).getUser().getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                socketResult.setUserId(userId);// 要转成 Integer 类型
                // The login message carries the current time in milliseconds, as a string, as its
                // content.
                socketResult.setContent(System.currentTimeMillis() + "");
                String login = gson.toJson(new SocketRequest("login", socketResult));
                DebugLogger.debug("Socket ----> json : " + login);
                DebugLogger.debug("");

                socketClient.send(login);
                DebugLogger.debug("Socket ----> 发送登录完毕");

                // The same SocketResult is reused, so every heartbeat keeps the userId set for
                // login and only its content changes.
                socketResult.setContent("heartbeat");
                while (running) {
                    try {
                        // 28000 ms is 28 seconds; the first heartbeat goes out 28 seconds after
                        // login.
                        Thread.sleep(28000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Rechecked after the sleep so no heartbeat is sent once onDestroy has cleared
                    // the flag during the wait.
                    if (!running) break;

                    String heartbeat = gson.toJson(new SocketRequest("heartbeat", socketResult));
                    DebugLogger.debug(heartbeat + "");
                    // A RuntimeException from send is logged and the loop goes on, so the next
                    // heartbeat is still tried.
                    try {
                        socketClient.send(heartbeat);
                    } catch (RuntimeException e) {
                        DebugLogger.debug("------------>RuntimeException.........:" + e.getMessage());
                    }

                }
            }
        };
        thread.start();
    }

    /**
     * Only a non-null response with event "qrcode" is acted on. Its success flag and message go to
     * the result screen as the "isSuccess" and "noCardPaymentInfo" extras, and this screen closes.
     * Other events are ignored.
     */
    @Override public void onResponse(SocketResponse response) {

        if (response != null && "qrcode".equals(response.getEvent())) {
            Intent intent = new Intent(this, PaymentResultActivity.class);
            intent.putExtra("isSuccess", response.getSuccess());
            intent.putExtra("noCardPaymentInfo", response.getMsg());
            startActivityByName("com.company.lepay.ui.activity.PaymentResultActivity", intent);
            finish();
        }
    }

    /**
     * Any socket error shows a toast and closes the payment screen.
     */
    @Override public void onError() {
        ToastHelper.getInstance(PaymentActivity.this).show("");
        finish();
    }

    /**
     * Returns true only for action_more, which opens PaymentBottomDialogFragment; other items are
     * reported as unhandled.
     */
    @Override public boolean onMenuItemClick(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.action_more:
                PaymentBottomDialogFragment fragment = new PaymentBottomDialogFragment();
                fragment.show(getSupportFragmentManager(), "PaymentBottomDialogFragment");
                break;

            default:
                handled = false;
                break;
        }
        return handled;
    }

    /**
     * A manual refresh runs the same balance-then-QR chain as the timer; after the first load it
     * only disables tv_refresh while running.
     */
    @OnClick(R.id.tv_refresh)
    public void OnRefresh() {
        refreshCode();
    }
}
