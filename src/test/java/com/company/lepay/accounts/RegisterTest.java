/*
 * Tests registration by calling RegisterPresenter with a recording view in place of the screen,
 * then drives the pay-password and student-number screens directly. Every view callback lands in
 * Calls.made, either as a method name or as its message text. await polls that list, so each step
 * waits for the callback reported by the step before it. The presenter and its host activity are
 * created on first use within a test.
 */
package com.company.lepay.accounts;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.company.lepay.R;
import com.company.lepay.model.entity.Result;
import com.company.lepay.model.entity.User;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.presenter.RegisterPresenter;
import com.company.lepay.ui.activity.BindChildsActivity;
import com.company.lepay.ui.activity.MainActivity;
import com.company.lepay.ui.activity.RegisterDetailActivity;
import com.company.lepay.ui.activity.RegisterPayActivity;
import com.company.lepay.ui.view.UserInfoView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Registration: the SMS code and the account, the pay password, the child by student number.
 * RegisterActivity itself cannot open here (its onCreate parses a blank colour string), so its
 * presenter is driven with the calls the screen would make.
 */
public class RegisterTest extends AccountsTest {

    /** Records the view calls RegisterPresenter makes. */
    static class Calls implements UserInfoView {
        /**
         * Holds the calls in the order made: messages as their text, every other call by method
         * name.
         */
        final List<String> made = new ArrayList<>();
        public void onCodeSent() { made.add("onCodeSent"); }
        public void showMessage(String message) { made.add(message); }
        public void showError(String errorMsg) { made.add(errorMsg); }
        public void hideLoading() { made.add("hideLoading"); }
        public void loadUser(Call<Result<User>> call) { made.add("loadUser"); }
        public void onSaveSuccess() { made.add("onSaveSuccess"); }
        public void showSaveMessage(String message) { made.add(message); }
        public void onLogout() { made.add("onLogout"); }
        public void onRefresh() { made.add("onRefresh"); }
        public void onClear() { made.add("onClear"); }
    }

    Calls calls = new Calls();
    Activity activity;
    RegisterPresenter presenter;

    /**
     * Passes once the name or message appears anywhere in made, including entries recorded before
     * this wait began.
     */
    void await(final String call) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.made.contains(call);
            }
        });
    }

    /**
     * A plain Activity serves as host. activity is assigned here so that register can build its
     * layouts against it.
     */
    RegisterPresenter presenter() {
        if (presenter == null) {
            presenter = new RegisterPresenter(activity = Robolectric.buildActivity(Activity.class).setup().get(), calls);
        }
        return presenter;
    }

    /**
     * presenter() is evaluated before the arguments, so activity is already set when the three
     * empty layouts are created. The password is always abc123.
     */
    void register(String phone, String code) {
        presenter().register(phone, code, "abc123", new LinearLayout(activity), new LinearLayout(activity), new LinearLayout(activity));
    }

    @Test
    public void aNewParentRegistersWithTheSmsCodeAndSetsThePayPassword() throws Exception {
        // Purpose 1 is the register code; it is read only after onCodeSent.
        presenter().sendCode("13700000005");
        await("onCodeSent");
        register("13700000005", smsCode("13700000005", 1));
        await("onSaveSuccess");
        // If onClear was called, the failure message lists every recorded call.
        assertTrue(calls.made.toString(), !calls.made.contains("onClear"));
        assertEquals("token-13700000005", UserSession.getInstance(app).getToken());
        assertTrue(serverLogin("13700000005", "abc123"));

        // The pay-password EditText is child 1 of its group. After submitting, the bind screen
        // opens and the server holds 246810 for the new user.
        RegisterPayActivity pay = Robolectric.buildActivity(RegisterPayActivity.class).setup().get();
        ((EditText) ((ViewGroup) pay.findViewById(R.id.gpv_pay_pwd1)).getChildAt(1)).setText("246810");
        pay.findViewById(R.id.btnNext).performClick();
        assertEquals(BindChildsActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("246810", server.db().find("users", "username", "13700000005").get("payPassword").getAsString());
    }

    @Test
    public void aRegisteredPhoneOrAWrongCodeIsRefused() throws Exception {
        // No code was ever sent to this phone, so 123456 is refused. By now the presenter field is
        // set, which is why sendCode is called on it directly; an already registered phone brings
        // onRefresh and a toast.
        register("13700000005", "123456");
        awaitToast("验证码错误或已失效");
        presenter.sendCode("13800000001");
        await("onRefresh");
        awaitToast("该手机号已注册");
    }

    @Test
    public void theChildIsFoundByStudentNumberAndBoundOnConfirm() throws Exception {
        login("13800000002", "abc654");
        RegisterDetailActivity detail = Robolectric.buildActivity(RegisterDetailActivity.class).setup().get();
        // An unknown student number gives a toast. A known one opens a confirm screen with the
        // child's name, and confirming binds child 103 and opens the main screen.
        type(detail, R.id.etID1, "2099999999");
        detail.findViewById(R.id.btnNext).performClick();
        awaitToast("未找到该学生，请核对学号");
        type(detail, R.id.etID1, "2023090103");
        detail.findViewById(R.id.btnNext).performClick();
        Activity confirm = open(nextStarted());
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("王小刚"));
        confirm.findViewById(R.id.btnNext).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("[\"103\"]", server.db().find("users", "username", "13800000002").get("list").toString());
    }
}
