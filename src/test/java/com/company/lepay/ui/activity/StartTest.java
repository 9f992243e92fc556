/*
 * Drives LaunchActivity from a fresh start and checks which screen it opens next: the guide on a
 * first run, login or the main screen depending on the session, the screen named by a run_type
 * extra, and the update dialog. Each test builds the activity through Robolectric, then reads the
 * next started intent with nextStarted, which idles the main looper until the launch's checks have
 * finished. Every test except the first marks the first login as done beforehand, and only the
 * first one reaches the guide. The two update tests put the device on a connected Wi-Fi network
 * before the launch.
 */
package com.company.lepay.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.testing.AppTest;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: LaunchActivity's update check and routing. */
public class StartTest extends AppTest {

    /**
     * setup() runs create, start and resume in one call; nextStarted then waits through the main
     * looper until the routing has started a screen, and only that screen's class name is
     * returned.
     */
    private String launch() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        return nextStarted().getComponent().getClassName();
    }

    /**
     * Sets the ConnectivityManager shadow's active network to connected Wi-Fi; it is called before
     * LaunchActivity is built so the launch finds this network.
     */
    private void onWifi() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * ShadowDialog only remembers the latest dialog created, so the wait also requires it to be
     * showing; a dialog that was built but not yet shown does not end it.
     */
    private Dialog awaitDialog() throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunShowsTheGuideWhoseLastPageLeadsToLogin() throws Exception {
        // The class name returned by launch() is put into a new intent so open() can resolve the
        // activity by name. No first-login mark was set, so the guide is expected.
        Intent guide = new Intent();
        guide.setClassName(app, launch());
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        GuideActivity activity = open(guide);
        ViewPager pager = activity.findViewById(R.id.vp_guide);
        // Page index 2 is the last page here. ViewPager keeps several pages as children at once,
        // so the loop looks for the child whose enter button is visible instead of taking a fixed
        // child index.
        pager.setCurrentItem(2);
        View enter = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View candidate = pager.getChildAt(i).findViewById(R.id.tv_enter);
            if (candidate.getVisibility() == View.VISIBLE) {
                enter = candidate;
            }
        }
        // If no page shows the enter button, enter stays null and this click throws, which fails
        // the test.
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedOutStartOpensLogin() throws Exception {
        // With the first run over and nothing in the session, routing is expected to go to login.
        UserSession.getInstance(app).setFirstLoginDone();
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void loggedInStartOpensTheMainScreen() throws Exception {
        UserSession.getInstance(app).setFirstLoginDone();
        // A real login against the test server stores the user in the session, which is what sends
        // the start to MainActivity.
        login("13800000001", "abc123");
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void runTypeOpensOnlyTheScreensAPushOpens() throws Exception {
        UserSession.getInstance(app).setFirstLoginDone();
        // run_type carries a target's class name, as a push would send it; NotificationActivity is
        // expected to open directly.
        Robolectric.buildActivity(LaunchActivity.class, new Intent(app, LaunchActivity.class)
                .putExtra("run_type", NotificationActivity.class.getName())).setup();
        assertEquals(NotificationActivity.class.getName(), nextStarted().getComponent().getClassName());
        // an internal screen by name (here the server setting) is not opened; the start routes on
        Robolectric.buildActivity(LaunchActivity.class, new Intent(app, LaunchActivity.class)
                .putExtra("run_type", PanelActivity.class.getName())).setup();
        // With PanelActivity named, the start ignores the extra and routes as a logged-out start
        // does, to login.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aNewerVersionOnWifiShowsTheVersionDialogAndIgnoringRoutesOn() throws Exception {
        UserSession.getInstance(app).setFirstLoginDone();
        onWifi();
        // Adds an update record with versionCode 15 and versionName 2.2.0; the test expects the
        // update check to count it as newer than the installed app.
        server.db().list("updates").add(JsonParser.parseString(
                "{versionCode: 15, versionName: '2.2.0', size: 13, updateContent: 'new', url: 'page/download.html'}"));
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Dialog dialog = awaitDialog();
        String content = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        // The dialog's content text must name the new version 2.2.0.
        assertTrue(content, content.contains("2.2.0"));
        // Ignoring the update must not block the start: routing goes on, to login since no user is
        // logged in.
        dialog.findViewById(R.id.btn_ignore).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aFailedUpdateCheckOffersToGoOn() throws Exception {
        UserSession.getInstance(app).setFirstLoginDone();
        onWifi();
        // Dropping versionCode from the first seeded update record makes the check fail; this
        // works only because server.reset() restored that record for this test.
        server.db().list("updates").get(0).getAsJsonObject().remove("versionCode");
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // The failure is shown as a support AlertDialog; the cast gives access to its standard
        // buttons.
        AlertDialog dialog = (AlertDialog) awaitDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button is the one that goes on to routing, ending at login.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
