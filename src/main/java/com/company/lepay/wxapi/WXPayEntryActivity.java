/*
 * Receives WeChat Pay results through the WeChat SDK and forwards them to the charge result
 * screen. Both onCreate and onNewIntent hand the current intent to the SDK's handleIntent, which
 * calls back onReq or onResp on this activity. onResp turns a pay response into intent extras,
 * starts the result activity by name and then finishes this one.
 */
package com.company.lepay.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.company.lepay.R;
import com.company.lepay.ui.base.StatusBarActivity;
import com.company.lepay.ui.helper.DebugLogger;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends StatusBarActivity implements com.tencent.mm.opensdk.openapi.IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent relies on it already existing.
     */
    private com.tencent.mm.opensdk.openapi.IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);

    	api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the newest delivery before the SDK handles it.
		setIntent(intent);
    	api.handleIntent(intent, this);
	}

	@Override
	public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
	}

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
		DebugLogger.debug("onPayFinish, errCode = " + resp.errCode);

		// type 5 is the pay response
		if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
			com.tencent.mm.opensdk.modelpay.PayResp payResp = null;
			if (resp instanceof com.tencent.mm.opensdk.modelpay.PayResp) {
				payResp = (com.tencent.mm.opensdk.modelpay.PayResp) resp;
			}
			Intent i = new Intent();
			// The result screen gets a message and an isSuccess flag. The flag is 1 for ERR_OK and
			// 0 for every other error code, including user cancellation.
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				i.putExtra("chargeInfo", "支付成功");
				i.putExtra("isSuccess", 1);
			}
			else {
				i.putExtra("chargeInfo", "支付失败");
				i.putExtra("isSuccess", 0);
			}

			// the extra data carries the pay channel
			if("Card".equals(payResp.extData)){
				i.putExtra("type",0);
			}else if("Wallet".equals(payResp.extData)){
				i.putExtra("type",1);
			}
			startActivityByName("com.company.lepay.ui.activity.ChargeResultActivity", i);
			finish();
		}
    }

}
