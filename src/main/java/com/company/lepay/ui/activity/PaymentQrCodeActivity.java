/*
 * Draws the pay code as a square QR bitmap 300 dp wide, converted to pixels for the screen
 * density. The toolbar arrow and a tap on the code share one back listener.
 */
package com.company.lepay.ui.activity;

import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.company.lepay.R;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.helper.DisplayUtils;
import com.company.lepay.util.BarcodeUtils;
import com.google.zxing.WriterException;

/**
 * The pay code ("payCode" extra) as a large QR code; a tap or the back arrow returns to
 * PaymentActivity.
 */
public class PaymentQrCodeActivity extends StatusBarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_qr_code);
        String payCode = getIntent().getStringExtra("payCode");
        // Checked before any view is wired. finish plus return means no QR code is built from null
        // or empty text.
        if (TextUtils.isEmpty(payCode)) {
            finish();
            return;
        }
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAfterTransition plays a return transition when one is set up; otherwise it
                // simply finishes.
                ActivityCompat.finishAfterTransition(PaymentQrCodeActivity.this);
            }
        };
        ((Toolbar) findViewById(R.id.toolbar)).setNavigationOnClickListener(back);
        ImageView qrCode = findViewById(R.id.iv_qr_code);
        qrCode.setOnClickListener(back);
        try {
            qrCode.setImageBitmap(BarcodeUtils.createQrCode(payCode, DisplayUtils.dp2px(this, 300.0F)));
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
