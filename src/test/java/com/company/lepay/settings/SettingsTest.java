/*
 * Exercises the settings screens for a logged-in parent: update check and Wi-Fi update choice,
 * pay-password entry, logout, authorised phones, the about page, the crash screen and the server
 * switch panel. Each outcome is read where it lands: the server's users record, UserSession,
 * PreferenceStore, started intents, dialogs and toasts. Two tests clear a private static
 * "instance" field by reflection, so the next getInstance call rebuilds the singleton from stored
 * data instead of memory, proving the value was persisted.
 */
package com.company.lepay.settings;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.AppCompatSpinner;

import com.company.lepay.R;
import com.company.lepay.model.entity.ServerIP;
import com.company.lepay.model.prefs.PreferenceStore;
import com.company.lepay.model.prefs.ServerIpStore;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.AboutActivity;
import com.company.lepay.ui.activity.AuthorizePhoneActivity;
import com.company.lepay.ui.activity.CrashLogActivity;
import com.company.lepay.ui.activity.PanelActivity;
import com.company.lepay.ui.activity.teacher.SetTeacherAct;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (update check, Wi-Fi update choice, pay password entry), logout, authorised phone, about, crash log, server switch. */
public class SettingsTest extends AppTest {

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so the session holds the parent and token that logout and the
        // auth tests rely on.
        login("13800000001", "abc123");
    }

    private JsonObject parent() {
        return server.db().find("users", "username", "13800000001");
    }

    private void tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        waitUntil(settled());
    }

    /**
     * Compares both sides as JSON text: the server's auth array as written by toString, and the
     * session list serialised by Gson. A null session list counts as "[]", since removing the last
     * phone leaves the session's list null.
     */
    private Callable<Boolean> authIs(final String auth) {
        return new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The server has the phone, and the app's answer to it has reached the session.
                List<String> session = UserSession.getInstance(app).getUser().getAuth();
                return parent().get("auth").toString().equals(auth) && auth.equals(session == null ? "[]" : new Gson().toJson(session));
            }
        };
    }

    /**
     * Takes the button constant, such as BUTTON_POSITIVE, from the latest support AlertDialog and
     * waits for the work its click started.
     */
    private void press(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        waitUntil(settled());
    }

    private String shown(Activity screen) {
        return texts(screen.getWindow().getDecorView()).toString();
    }

    @Test
    public void settingsShowAnOfferedUpdateInItsDialog() throws Exception {
        // An update with versionCode 15 is added to the server's updates before the screen opens,
        // so the screen's check finds it and shows its version name prefixed with v.
        JsonObject update = new JsonObject();
        update.addProperty("versionCode", 15);
        update.addProperty("versionName", "2.2.0");
        update.addProperty("updateContent", "新增意见反馈");
        server.db().list("updates").add(update);
        final SetTeacherAct settings = Robolectric.setupActivity(SetTeacherAct.class);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shown(settings).contains("v2.2.0");
            }
        });
        tap(settings, R.id.layout_check_update);
        // A one-element array lets the anonymous Callable hand back the dialog it found.
        final Dialog[] dialog = new Dialog[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                dialog[0] = ShadowDialog.getLatestDialog();
                return dialog[0] != null && dialog[0].isShowing();
            }
        });
        assertTrue(texts(dialog[0].findViewById(R.id.tv_content)).toString().contains("新增意见反馈"));
        // The update button opens the download with an ACTION_VIEW intent.
        dialog[0].findViewById(R.id.btn_update).performClick();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void withoutANewerVersionTheCheckSaysSo() throws Exception {
        SetTeacherAct settings = Robolectric.setupActivity(SetTeacherAct.class);
        // With no update on the server, the check ends in the up-to-date toast.
        waitUntil(settled());
        tap(settings, R.id.layout_check_update);
        assertEquals("当前已是最新版本！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wifiUpdateChoiceIsStoredAndShown() throws Exception {
        SetTeacherAct settings = Robolectric.setupActivity(SetTeacherAct.class);
        assertTrue(shown(settings).contains("WIFI自动更新"));
        tap(settings, R.id.layout_update_setting);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView choices = popup.getContentView().findViewById(R.id.recyclerView_shared);
        // RecyclerView creates child views only on layout, so without measure and layout
        // getChildAt(1) would be null.
        choices.measure(0, 0);
        choices.layout(0, 0, 500, 500);
        // The second choice turns Wi-Fi updates off.
        choices.getChildAt(1).performClick();
        waitUntil(settled());
        // The default of true means only a stored false passes, not a missing key.
        assertEquals(false, PreferenceStore.getInstance(app, "update_settings").getBoolean("wifi_update", true));
        assertTrue(shown(settings).contains("关闭"));
    }

    @Test
    public void settingsOpenThePayPasswordScreen() throws Exception {
        SetTeacherAct settings = Robolectric.setupActivity(SetTeacherAct.class);
        tap(settings, R.id.tv_pay_pwd);
        assertEquals("com.company.lepay.ui.activity.UpdatePayPwdActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheTokenClearsTheSessionAndOpensLogin() throws Exception {
        SetTeacherAct settings = Robolectric.setupActivity(SetTeacherAct.class);
        tap(settings, R.id.tv_exit);
        // Confirming the dialog starts the logout request and the return to login.
        press(DialogInterface.BUTTON_POSITIVE);
        Intent login = nextStarted();
        assertEquals("com.company.lepay.ui.activity.LoginActivity", login.getComponent().getClassName());
        // Flags are compared exactly, so any extra flag fails the test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags());
        assertEquals(false, UserSession.getInstance(app).isLoggedIn());
        // A fresh OkHttpClient sends the old token by hand; the server answering 401 shows the
        // token was ended on its side, not just dropped locally.
        String reply = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "api/getUserInfo?pushClientId=x")
                .header("token", "token-13800000001").build()).execute().body().string();
        assertTrue(reply, reply.contains("\"code\":401"));
    }

    @Test
    public void anAuthorisedPhoneIsAddedAndRemovedOnTheServerAndInTheSession() throws Exception {
        AuthorizePhoneActivity screen = Robolectric.setupActivity(AuthorizePhoneActivity.class);
        ((EditText) screen.findViewById(R.id.author_etPhone)).setText("13900000009");
        tap(screen, R.id.author_btnAdd);
        waitUntil(authIs("[\"13900000009\"]"));
        // Clearing the cached UserSession makes the next screen load the user from storage,
        // proving the added phone was saved.
        java.lang.reflect.Field cached = UserSession.class.getDeclaredField("instance");
        cached.setAccessible(true);
        cached.set(null, null);
        screen = Robolectric.setupActivity(AuthorizePhoneActivity.class);
        assertTrue(shown(screen).contains("13900000009"));
        tap(screen, R.id.author_btnRemove);
        press(DialogInterface.BUTTON_POSITIVE);
        waitUntil(authIs("[]"));
        assertEquals(null, UserSession.getInstance(app).getUser().getAuth());
    }

    @Test
    public void aWrongPhoneIsNotAuthorised() throws Exception {
        // Five digits are refused before any request, so the server list stays empty.
        AuthorizePhoneActivity screen = Robolectric.setupActivity(AuthorizePhoneActivity.class);
        ((EditText) screen.findViewById(R.id.author_etPhone)).setText("12345");
        tap(screen, R.id.author_btnAdd);
        assertEquals("授权号码有误", ShadowToast.getTextOfLatestToast());
        assertEquals("[]", parent().get("auth").toString());
    }

    @Test
    public void aboutOpensTheAgreementPageAndDialsContactUs() throws Exception {
        SetTeacherAct settings = Robolectric.setupActivity(SetTeacherAct.class);
        tap(settings, R.id.tv_about);
        AboutActivity about = open(nextStarted());
        assertTrue(shown(about).contains("当前版本：v2.1.5"));
        tap(about, R.id.tv_lepay);
        // The agreement page is opened in a screen that takes its URL from the EXTRAS_URL extra.
        assertEquals(server.baseUrl() + "page/protocol_5.html", nextStarted().getStringExtra("EXTRAS_URL"));
        tap(about, R.id.contact_us_layout);
        assertEquals("tel:400-555-0100", nextStarted().getDataString());
        // the dialer needs no permission
        shadowOf(app).denyPermissions(android.Manifest.permission.CALL_PHONE);
        tap(about, R.id.contact_us_layout);
        assertEquals("tel:400-555-0100", nextStarted().getDataString());
    }

    @Test
    public void theCrashScreenShowsTheTrace() throws Exception {
        // start builds the intent carrying the trace, which open then launches.
        CrashLogActivity.start(app, "java.lang.IllegalStateException: boom");
        CrashLogActivity crash = open(nextStarted());
        assertTrue(shown(crash).contains("IllegalStateException: boom"));
    }

    @Test
    public void theChosenServerBecomesTheOneTheAppReads() throws Exception {
        // only stored here: no request goes to the servers the panel lists
        PanelActivity panel = Robolectric.setupActivity(PanelActivity.class);
        ((AppCompatSpinner) panel.findViewById(R.id.spiIp)).setSelection(2);
        waitUntil(settled());
        // Clearing the cached ServerIpStore makes getInstance read the choice back from storage.
        java.lang.reflect.Field field = ServerIpStore.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        ServerIP chosen = ServerIpStore.getInstance(app).getServerIp();
        // With the stored server chosen, the app's base URL is that server's test API address.
        assertEquals(chosen.getApiBaseUrlTest(), ServerIpStore.getInstance(app).getBaseUrl());
        // The chosen server is not the local test server, so nothing here makes a request to it.
        assertNotEquals(server.baseUrl(), chosen.getApiBaseUrl());
    }
}
