package com.company.lepay.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.company.lepay.R;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.helper.DebugLogger;
import com.tencent.mm.opensdk.g.d;

public class WXPayEntryActivity extends StatusBarActivity implements com.tencent.mm.opensdk.g.b {

    private com.tencent.mm.opensdk.g.a api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

    	// The app id must match the one registered with the WeChat SDK or no callbacks arrive.
    	api = d.a(this, "YOUR_WECHAT_APP_ID");
        api.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() current and lets the SDK handle results delivered to a reused
		// activity.
		setIntent(intent);
    	api.a(intent, this);
	}

	@Override
	public void a(com.tencent.mm.opensdk.c.a req) {
	}

    @Override
    public void a(com.tencent.mm.opensdk.c.b resp) {
		DebugLogger.debug("onPayFinish, errCode = " + resp.a);

		// type 5 is the pay response
		if(resp.a() == 5){
			com.tencent.mm.opensdk.f.b payResp = null;
			if (resp instanceof com.tencent.mm.opensdk.f.b) {
				payResp = (com.tencent.mm.opensdk.f.b) resp;
			}
			Intent i = new Intent();
			// An error code of 0 is success; any other value, including a cancel, is reported as
			// failure.
			if (resp.a == 0) {
				i.putExtra("chargeInfo", "支付成功");
				i.putExtra("isSuccess", 1);
			}
			else {
				i.putExtra("chargeInfo", "支付失败");
				i.putExtra("isSuccess", 0);
			}

			// the extra data carries the pay channel
			if("Card".equals(payResp.g)){
				i.putExtra("type",0);
			}else if("Wallet".equals(payResp.g)){
				i.putExtra("type",1);
			}
			startActivityByName("com.company.lepay.ui.activity.ChargeResultActivity", i);
			// Finishes so this callback screen does not stay on the back stack under the result
			// screen.
			finish();
		}
    }

}
