/*
 * Checks the payment code screen against the test server: the code and balance it shows, the QR
 * view it opens, a scan paid through the server's shopScan endpoint, and the avoid-password
 * setting reached from the bottom sheet. PaymentActivity is built through an ActivityController so
 * each test can destroy it when done. The scan test waits until a code is shown and the server
 * lists a pay connection before paying, then reads the result screen the app opens. scan posts as
 * a shop would and returns the reply's code, so a test can also check that a reused code is
 * refused.
 */
package com.company.lepay.wallet;

import android.content.Intent;
import android.widget.Switch;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.AvoidPayPwdSettingActivity;
import com.company.lepay.ui.activity.PaymentActivity;
import com.company.lepay.ui.activity.PaymentQrCodeActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The payment code, paid by the shop's scanner and reported over the pay socket; the avoid-password setting. */
public class PaymentCodeTest extends AppTest {

    /** The shop's scanner (stand-in in stubs/): pays the code; the reply's "code" (0 = paid). */
    private int scan(String code, String amount) throws Exception {
        // Sends the code, amount and shop name as a POST form to api/shopScan.
        Request request = new Request.Builder().url(server.baseUrl() + "api/shopScan")
                .post(new FormBody.Builder().add("code", code).add("amount", amount).add("shop", "食堂").build()).build();
        // A separate OkHttpClient is used, so this call never appears in the app client's
        // dispatcher that settled() counts; try-with-resources closes the response.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A body that is not a JSON object, or a reply without "code", fails here with an
            // exception.
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            return reply.get("code").getAsInt();
        }
    }

    @Test
    public void scannedCodeIsPaidOnceAndTheResultShows() throws Exception {
        login("13800000001", "abc123");
        // The controller is kept so destroy() can run at the end of the test.
        ActivityController<PaymentActivity> controller = ActivityController.of(new PaymentActivity(), new Intent()).setup();
        final PaymentActivity payment = controller.get();
        // Both conditions are needed: a code to scan, and a payConnections entry on the server so
        // the payment's result can reach the app.
        waitUntil(() -> ((TextView) payment.findViewById(R.id.tv_code)).length() > 0
                && server.db().list("payConnections").size() > 0);
        assertEquals("128.50", ((TextView) payment.findViewById(R.id.tv_wallet_balance)).getText().toString());
        // The screen groups the code with spaces for reading; they are stripped before it is
        // compared and scanned.
        String code = ((TextView) payment.findViewById(R.id.tv_code)).getText().toString().replace(" ", "");

        payment.findViewById(R.id.iv_qr_code).performClick();
        Intent qr = nextStarted();
        assertEquals(PaymentQrCodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals(code, qr.getStringExtra("payCode"));

        // Paying 12.5 from user 1's 128.50 leaves 116.00 on the server.
        assertEquals(0, scan(code, "12.5"));
        Intent result = nextStarted();
        assertEquals(1, result.getIntExtra("isSuccess", 0));
        // The result screen is opened and its visible texts must include the success message.
        assertTrue(texts(open(result).getWindow().getDecorView()).contains("支付成功"));
        assertEquals("116.00", server.db().find("wallets", "userId", "1").get("balance").getAsString());
        // the same code a second time is refused and debits nothing
        assertEquals(1, scan(code, "12.5"));
        // The balance stays 116.00 after the refused second scan.
        assertEquals("116.00", server.db().find("wallets", "userId", "1").get("balance").getAsString());
        controller.destroy();
    }

    @Test
    public void avoidPasswordSettingFromTheBottomSheet() throws Exception {
        login("13800000001", "abc123");
        ActivityController<PaymentActivity> controller = ActivityController.of(new PaymentActivity(), new Intent()).setup();
        PaymentActivity payment = controller.get();
        // Opens the bottom sheet by passing the toolbar's more item straight to the activity's
        // menu handler.
        payment.onMenuItemClick(((android.support.v7.widget.Toolbar) payment.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_more));
        final android.support.v4.app.FragmentManager fragments = payment.getSupportFragmentManager();
        // The fragment is added asynchronously, so the wait is on its tag.
        waitUntil(() -> fragments.findFragmentByTag("PaymentBottomDialogFragment") != null);
        fragments.findFragmentByTag("PaymentBottomDialogFragment").getView().findViewById(R.id.tv_setting).performClick();
        Intent setting = nextStarted();
        // The sheet opens the setting with isCheck true; clicking the switch below then turns it
        // off, so avoidPwd becomes "0".
        assertTrue(setting.getBooleanExtra("isCheck", false));
        // The payment screen is destroyed first, so only the setting screen remains open for the
        // rest of the test.
        controller.destroy();
        final AvoidPayPwdSettingActivity avoid = open(setting);
        ((Switch) avoid.findViewById(R.id.s_pay_pwd)).performClick();
        waitUntil(() -> "0".equals(server.db().find("wallets", "userId", "1").get("avoidPwd").getAsString()));
    }

    @Test
    public void openingTheSettingSendsNothing() throws Exception {
        login("13800000001", "abc123");
        // The server's wallet is set to avoidPwd "0" while the intent says isCheck true, so the
        // test expects opening the screen with this mismatch to send no change.
        server.db().find("wallets", "userId", "1").addProperty("avoidPwd", "0");
        open(new Intent(app, AvoidPayPwdSettingActivity.class).putExtra("isCheck", true));
        // settled() waits until the app's dispatcher has no queued or running calls and the main
        // looper is idle, so nothing is still in flight when the checks run.
        waitUntil(settled());
        // No dialog may have been shown, and avoidPwd must still read "0".
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals("0", server.db().find("wallets", "userId", "1").get("avoidPwd").getAsString());
    }
}
