/*
 * Drives the login, login-or-register, password-reset and password-change screens with typed input
 * and taps. It then checks three things: which screen starts next, what UserSession holds, and
 * whether the server still accepts a given phone and password. loginScreen is the shared path
 * through the login form. The reset and change tests read the SMS code the server stored through
 * smsCode, then confirm the outcome by logging in against the API directly.
 */
package com.company.lepay.accounts;

import android.widget.EditText;

import com.company.lepay.R;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.ui.activity.BindChildsActivity;
import com.company.lepay.ui.activity.LoginActivity;
import com.company.lepay.ui.activity.LoginAndRegisterActivity;
import com.company.lepay.ui.activity.MainActivity;
import com.company.lepay.ui.activity.ModifyLoginPwdActivity;
import com.company.lepay.ui.activity.RegisterActivity;
import com.company.lepay.ui.activity.ResetPwdActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in, choose login or register, reset and change the login password, through the screens and the server. */
public class AccountTest extends AccountsTest {

    /**
     * Builds a fresh LoginActivity, fills both fields and taps login. The caller reads the outcome
     * afterwards through nextStarted or awaitToast, so each call starts from an empty form.
     */
    LoginActivity loginScreen(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etPhone, phone);
        type(login, R.id.etPwd, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /**
     * Phone 13800000001 has children, so a login reaches the main screen, stores the token the
     * server issued and makes the first child, id 101, the current student.
     */
    @Test
    public void aParentWithChildrenLogsInToTheMainScreen() throws Exception {
        loginScreen("13800000001", "abc123");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("token-13800000001", UserSession.getInstance(app).getToken());
        assertEquals("101", UserSession.getInstance(app).getCurrentStudent().getId());
    }

    /**
     * For a parent without children the token is still stored, but isLoggedIn reports false and
     * the bind screen opens instead of the main one.
     */
    @Test
    public void aParentWithoutChildrenIsSentToBindOne() throws Exception {
        loginScreen("13800000002", "abc654");
        assertEquals(BindChildsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("token-13800000002", UserSession.getInstance(app).getToken());
        assertFalse(UserSession.getInstance(app).isLoggedIn());
    }

    /**
     * Three attempts on new forms, each checked by its own toast: a wrong password, an
     * unregistered phone, and "123456", which is refused for its format. None of them leaves a
     * logged-in session.
     */
    @Test
    public void loginRejectsAWrongPasswordAnUnknownPhoneAndABadFormat() throws Exception {
        loginScreen("13800000001", "abc999");
        awaitToast("手机号或密码错误");
        loginScreen("13900000009", "abc999");
        awaitToast("该手机号未注册");
        loginScreen("13800000001", "123456");
        awaitToast("密码格式不正确");
        assertFalse(UserSession.getInstance(app).isLoggedIn());
    }

    /**
     * Both buttons are tapped on the same choice screen, and each tap is checked through the next
     * started intent before the other tap.
     */
    @Test
    public void theChoiceScreenOpensLoginAndRegister() throws Exception {
        LoginAndRegisterActivity choice = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        choice.findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        choice.findViewById(R.id.btn_register).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Purpose 2 is the reset code. After the reset the login screen opens, the server refuses the
     * old password, and the new one reaches the main screen.
     */
    @Test
    public void aPasswordResetBySmsCodeReplacesTheOldPassword() throws Exception {
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.etPhone, "13800000001");
        reset.findViewById(R.id.btnCode).performClick();
        type(reset, R.id.etVerifyCode, smsCode("13800000001", 2));
        type(reset, R.id.etPwd1, "new123");
        reset.findViewById(R.id.btnNext).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(serverLogin("13800000001", "abc123"));
        loginScreen("13800000001", "new123");
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWrongOrReusedSmsCodeDoesNotReset() throws Exception {
        ResetPwdActivity reset = Robolectric.buildActivity(ResetPwdActivity.class).setup().get();
        type(reset, R.id.etPhone, "13800000001");
        reset.findViewById(R.id.btnCode).performClick();
        String code = smsCode("13800000001", 2);
        // Guarantees a wrong code: if the sent code is 000000 it types 000001, otherwise 000000.
        type(reset, R.id.etVerifyCode, code.equals("000000") ? "000001" : "000000");
        type(reset, R.id.etPwd1, "new123");
        reset.findViewById(R.id.btnNext).performClick();
        awaitToast("验证码错误或已失效");
        // Using the real code once through the API makes the reset succeed and uses the code up,
        // so typing the same code next must fail.
        assertEquals(true, OkHttpClientProvider.apiService.resetPassword("13800000001", code, "new456").execute().body().isSuccess());
        // The first failure left the same toast text as latest; without clearing it, awaitToast
        // would pass at once without checking the second attempt.
        ShadowToast.reset();
        type(reset, R.id.etVerifyCode, code);
        reset.findViewById(R.id.btnNext).performClick();
        awaitToast("验证码错误或已失效");
        // Neither failed attempt started a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theLoggedInParentChangesTheLoginPassword() throws Exception {
        // The form arrives prefilled with the logged-in phone. After the change the session ends,
        // login opens, and only abc789 is accepted by the server.
        login("13800000001", "abc123");
        ModifyLoginPwdActivity modify = Robolectric.buildActivity(ModifyLoginPwdActivity.class).setup().get();
        assertEquals("13800000001", ((EditText) modify.findViewById(R.id.etPhone)).getText().toString());
        modify.findViewById(R.id.btnCode).performClick();
        type(modify, R.id.etVerifyCode, smsCode("13800000001", 2));
        type(modify, R.id.etPwd1, "abc789");
        modify.findViewById(R.id.btnNext).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(UserSession.getInstance(app).isLoggedIn());
        assertFalse(serverLogin("13800000001", "abc123"));
        assertEquals(true, serverLogin("13800000001", "abc789"));
    }
}
