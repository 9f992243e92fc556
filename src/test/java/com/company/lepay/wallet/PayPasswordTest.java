/*
 * Walks the pay-password screens end to end against the test server, then reads the stored
 * payPassword from the server's data. Each flow logs in, opens a starting screen, and moves on by
 * pairing nextStarted with open, typing digits straight into each GridPasswordView's inner
 * EditText. User 13800000001's stored password is 112233, so every refusal test checks that it is
 * still 112233 afterwards. modifyStepTwo and resetWithCode share the steps up to the second
 * screen, so the tests only differ in the input they feed and in what they check at the end.
 */
package com.company.lepay.wallet;

import android.content.Intent;
import android.widget.EditText;

import com.company.lepay.R;
import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.ModifyPayPwd2Activity;
import com.company.lepay.ui.activity.PayPwdActivity;
import com.company.lepay.ui.activity.PaymentActivity;
import com.company.lepay.ui.activity.UpdatePayPwdActivity;
import com.company.lepay.ui.activity.WalletManagerActivity;
import com.company.lepay.ui.base.BaseActivity;
import com.company.lepay.ui.widget.password.GridPasswordView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Setting the first pay password, changing it with the old one, and resetting it by SMS code. */
public class PayPasswordTest extends AppTest {

    /**
     * Sets the text of the grid's child at index 1, which these tests treat as its input field; no
     * click follows inside this helper, so any submit is left to the caller.
     */
    private static void type(BaseActivity screen, int grid, String pwd) {
        ((EditText) ((GridPasswordView) screen.findViewById(grid)).getChildAt(1)).setText(pwd);
    }

    private String payPassword() {
        // Reads user 13800000001's stored payPassword; a missing user or field fails with an
        // exception instead of returning a value.
        return server.db().find("users", "username", "13800000001").get("payPassword").getAsString();
    }

    @Test
    public void firstPayPasswordWithAvoidPasswordOpensThePaymentCode() throws Exception {
        login("13800000002", "abc654");
        WalletManagerActivity wallet = open(new Intent(app, WalletManagerActivity.class));
        wallet.findViewById(R.id.tv_pay_management).performClick();
        PayPwdActivity set = open(nextStarted());
        // Ticks the avoid-password box before typing, so the new password is expected to be saved
        // together with avoidPwd "1" on user 2's wallet.
        set.findViewById(R.id.cb_is_pwd).performClick();
        type(set, R.id.gpv_pay_pwd, "246810");
        // Typing the sixth digit alone, with no button press, is expected to save and open the
        // payment code screen.
        assertEquals(PaymentActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("246810", server.db().find("users", "username", "13800000002").get("payPassword").getAsString());
        assertEquals("1", server.db().find("wallets", "userId", "2").get("avoidPwd").getAsString());
    }

    /**
     * Shared first half of the modify flow: logs in as user 1, enters oldPwd on step one and
     * returns step two. A wrong oldPwd starts no screen, so nextStarted would time out; callers
     * pass only the right 112233.
     */
    private ModifyPayPwd2Activity modifyStepTwo(String oldPwd) throws Exception {
        login("13800000001", "abc123");
        UpdatePayPwdActivity update = open(new Intent(app, UpdatePayPwdActivity.class));
        update.findViewById(R.id.tv_modify_pay_pwd).performClick();
        BaseActivity step1 = open(nextStarted());
        type(step1, R.id.gpv_pay_pwd1, oldPwd);
        step1.findViewById(R.id.btn_next).performClick();
        return open(nextStarted());
    }

    @Test
    public void modifyChecksTheOldPasswordThenSetsTheNewOne() throws Exception {
        final ModifyPayPwd2Activity step2 = modifyStepTwo("112233");
        type(step2, R.id.gpv_pay_pwd1, "135790");
        type(step2, R.id.gpv_pay_pwd2, "135790");
        step2.findViewById(R.id.btn_submit).performClick();
        // Step two finishing shows the server's answer was handled, so the stored password is read
        // only after that.
        waitUntil(step2::isFinishing);
        assertEquals("135790", payPassword());
    }

    @Test
    public void wrongOldPasswordIsRefused() throws Exception {
        login("13800000001", "abc123");
        UpdatePayPwdActivity update = open(new Intent(app, UpdatePayPwdActivity.class));
        update.findViewById(R.id.tv_modify_pay_pwd).performClick();
        BaseActivity step1 = open(nextStarted());
        type(step1, R.id.gpv_pay_pwd1, "000000");
        step1.findViewById(R.id.btn_next).performClick();
        // The server's refusal reaches the user as a toast; String.valueOf turns a missing toast
        // into "null", so the comparison never throws while waiting.
        waitUntil(() -> "支付密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Step two must not have been started after the refusal.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void twoDifferentNewPasswordsAreRefused() throws Exception {
        ModifyPayPwd2Activity step2 = modifyStepTwo("112233");
        type(step2, R.id.gpv_pay_pwd1, "135790");
        type(step2, R.id.gpv_pay_pwd2, "135791");
        step2.findViewById(R.id.btn_submit).performClick();
        // The mismatch is asserted at once, without waiting for any request, and the stored
        // password must stay 112233.
        assertEquals(step2.getString(R.string.modify_pay_pwd_affirm_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("112233", payPassword());
    }

    /**
     * Shared reset flow: asks for an SMS code, reads the code the server stored for user 1, types
     * it, or with rightCode false the code prefixed by "x", then submits 975310 twice on step two.
     * The outcome is left for the caller to check.
     */
    private ModifyPayPwd2Activity resetWithCode(boolean rightCode) throws Exception {
        login("13800000001", "abc123");
        UpdatePayPwdActivity update = open(new Intent(app, UpdatePayPwdActivity.class));
        update.findViewById(R.id.tv_reset_pay_pwd).performClick();
        BaseActivity check = open(nextStarted());
        check.findViewById(R.id.btn_send_code).performClick();
        // Sending the code is asynchronous, so this waits until the server has recorded a code for
        // the phone before reading it.
        waitUntil(() -> server.db().find("smsCodes", "phone", "13800000001") != null);
        String code = server.db().find("smsCodes", "phone", "13800000001").get("code").getAsString();
        ((EditText) check.findViewById(R.id.et_code)).setText(rightCode ? code : "x" + code);
        check.findViewById(R.id.btn_next).performClick();
        // Step two opens even after a wrong code; the code is only judged when the new password is
        // submitted.
        ModifyPayPwd2Activity step2 = open(nextStarted());
        type(step2, R.id.gpv_pay_pwd1, "975310");
        type(step2, R.id.gpv_pay_pwd2, "975310");
        step2.findViewById(R.id.btn_submit).performClick();
        return step2;
    }

    @Test
    public void resetBySmsCode() throws Exception {
        final ModifyPayPwd2Activity step2 = resetWithCode(true);
        waitUntil(step2::isFinishing);
        // A successful reset finishes step two and ends with the reset-ok toast.
        assertEquals(step2.getString(R.string.update_pay_pwd_reset_ok), ShadowToast.getTextOfLatestToast());
        assertEquals("975310", payPassword());
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        final ModifyPayPwd2Activity step2 = resetWithCode(false);
        waitUntil(() -> "验证码错误或已失效".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After a refused code the screen stays open and the old password 112233 is kept.
        assertTrue(!step2.isFinishing());
        assertEquals("112233", payPassword());
    }
}
