/*
 * Shows the pay code from the "payCode" extra as a large barcode that rotates 90 degrees into view
 * while screen brightness is raised. Tapping the barcode or the toolbar navigation runs
 * dismissBarCode. That plays the rotation backwards and, once it ends, finishes with the
 * shared-element return transition. Back presses are ignored, and onStop finishes the activity so
 * it does not stay in the back stack.
 */
package com.company.lepay.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.ui.helper.DebugLogger;
import com.company.lepay.ui.helper.DisplayUtils;
import com.company.lepay.ui.helper.ToastHelper;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.listener.ViewClickListener;
import com.company.lepay.util.BarcodeUtils;

public class PaymentBarCodeActivity extends StatusBarActivity {

    ObjectAnimator rotateAnimator;

    @BindView(R.id.iv_bar_code) ImageView iv_bar_code;
    @BindView(R.id.toolbar) protected Toolbar toolbar;
    private String payCode;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_barcode);

        // Without extras payCode stays null, and the empty check below handles that case the same
        // as an empty code.
        if (getIntent().getExtras() != null) {
            payCode = getIntent().getStringExtra("payCode");
        }

        if (TextUtils.isEmpty(payCode)) {
            ToastHelper.getInstance(this).show("");
            finish();
        }

        ButterKnife.bind(this);

        toolbar.setNavigationOnClickListener(new ViewClickListener() {

            @Override protected void onViewClicked(View view) {
                toolbar.setEnabled(false);
                dismissBarCode();

            }
        });

        DebugLogger.debug(payCode + "");
        // Drawn at 400x150 dp, larger than the 260x80 dp barcode on the payment screen.
        Bitmap barCodeBitmap = BarcodeUtils.createBarcode(this, payCode, DisplayUtils.dp2px(this, 400.0F), DisplayUtils.dp2px(this, 150.0F), false);
        iv_bar_code.setImageBitmap(barCodeBitmap);

        setWindowBrightness(this, 200);
        // Turns the barcode from 0 to 90 degrees over 300 ms, linearly, after a 300 ms delay, so
        // it starts once the shared-element entry has had time to run.
        rotateAnimator = ObjectAnimator.ofFloat(iv_bar_code, "rotation", 0f, 90f);
        rotateAnimator.setDuration(300);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setStartDelay(300);
        rotateAnimator.start();
    }

    private void setWindowBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Float.valueOf(brightness) * (1f / 255f);
        activity.getWindow().setAttributes(lp);
    }

    @OnClick(R.id.iv_bar_code)
    public void OnBarCode() {
        // A disabled view no longer reports clicks, so a second tap cannot reverse the animation
        // again and add another end listener.
        iv_bar_code.setEnabled(false);
        dismissBarCode();
    }

    @Override public void onBackPressed() {
        //Disable Back
    }

    private void dismissBarCode() {
        // reverse plays the rotation from 90 back to 0. The listener is added right after, which
        // is still before this run ends, so onAnimationEnd fires when it finishes.
        rotateAnimator.reverse();
        rotateAnimator.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                // ActivityCompat.finishAfterTransition plays the shared-element return transition
                // where the platform supports it and otherwise just finishes.
                android.support.v4.app.ActivityCompat.finishAfterTransition(PaymentBarCodeActivity.this);
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Finishing on stop means leaving the app or opening another screen always closes this
     * enlarged view.
     */
    @Override protected void onStop() {
        super.onStop();
        finish();
    }
}
