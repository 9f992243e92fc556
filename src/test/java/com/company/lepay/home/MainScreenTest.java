/*
 * Exercises MainActivity: its home page, the contact and mine tabs, the child-switch popup, H5 and
 * ad links, the school-record screen and push notifications. home signs in, builds the activity
 * and waits until the icon grid and the notice area have content and settled() holds. icons
 * flattens every page of the icon ViewPager into views built by the adapters, and iconNames and
 * tapIcon search those views by text. The push tests deliver JSON payloads to PushIntentService.
 * notified and names then read back the intents stored in each notification's PendingIntent,
 * bottom of the back stack first.
 */
package com.company.lepay.home;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.IdentityCardInformation;
import com.company.lepay.ui.activity.MainActivity;
import com.company.lepay.ui.activity.WalletManagerActivity;
import com.company.lepay.ui.activity.WebViewActivity;
import com.company.lepay.ui.service.PushIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen: home page, child switch, H5 pages and ads, school record, mine page, pushes. */
public class MainScreenTest extends AppTest {

    /** Logs in parent 1 and opens the main screen once its home page and unread count have loaded. */
    private MainActivity home() throws Exception {
        login("13800000001", "abc123");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the grid and the notice area must have content; waiting on only one could let
        // assertions run against a half-loaded page.
        waitUntil(() -> !icons(main).isEmpty() && texts(main.findViewById(R.id.ll_notice)).size() > 0);
        waitUntil(settled());
        return main;
    }

    /** The icon views of every grid page, in order. */
    private static List<View> icons(MainActivity main) {
        List<View> icons = new ArrayList<>();
        ViewPager pager = main.findViewById(R.id.vp_icon_nav);
        // Only the pages the ViewPager has created as children are visited, in child order.
        for (int p = 0; p < pager.getChildCount(); p++) {
            GridView grid = (GridView) pager.getChildAt(p);
            ListAdapter adapter = grid.getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                // Each icon is built fresh by getView with no convert view, so clicks on it reach
                // whatever listener getView attaches, not a view that is on screen.
                icons.add(adapter.getView(i, null, grid));
            }
        }
        return icons;
    }

    private static List<String> iconNames(MainActivity main) {
        List<String> names = new ArrayList<>();
        for (View icon : icons(main)) {
            // Every text of an icon view is added, so the list counts texts rather than icons.
            names.addAll(texts(icon));
        }
        return names;
    }

    private static void tapIcon(MainActivity main, String name) {
        // The first icon whose texts include the name is clicked; if none matches, the test fails
        // with that name.
        for (View icon : icons(main)) {
            if (texts(icon).contains(name)) {
                icon.performClick();
                return;
            }
        }
        throw new AssertionError("no icon " + name);
    }

    @Test
    public void homePageShowsTheSchoolsGridNoticesArticlesAndUnreadCount() throws Exception {
        MainActivity main = home();
        // Twelve texts across all grid pages for the first child; the second child's grid is
        // checked later with four.
        assertEquals(12, iconNames(main).size());
        assertTrue(iconNames(main).contains("校园商城"));
        List<String> notices = texts(main.findViewById(R.id.ll_notice));
        assertTrue(notices.contains("秋季运动会通知"));
        // Notices and articles are each checked both ways, one listed and one left out, so the
        // home page's choice of entries is covered, not just its loading.
        assertFalse(notices.contains("家长开放日"));
        assertTrue(notices.contains("如何培养孩子的阅读习惯"));
        assertFalse(notices.contains("初中学习方法分享"));
        // The unread count badge reads 10 once home has waited for it.
        assertEquals("10", ((TextView) main.findViewById(R.id.tv_notice_count)).getText().toString());
    }

    @Test
    public void theWalletIconOpensTheWalletWithItsBalance() throws Exception {
        tapIcon(home(), "我的钱包");
        final WalletManagerActivity wallet = open(nextStarted());
        // The balance arrives with the wallet's own load, so it is waited for rather than read at
        // once.
        waitUntil(() -> ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString().contains("128.50"));
    }

    @Test
    public void theTabsLoadTheContactsAndShowTheMinePage() throws Exception {
        final MainActivity main = home();
        main.findViewById(R.id.main_tab_contact).performClick();
        final ListView contacts = main.findViewById(R.id.listView);
        // The contact list counts as loaded once its adapter has any rows.
        waitUntil(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() > 0);

        main.findViewById(R.id.main_tab_mine).performClick();
        // The mine page is read straight after the tab click; its texts include the masked phone
        // number.
        List<String> mine = texts(main.findViewById(R.id.main_content));
        assertTrue(mine.contains("个人中心"));
        assertTrue(mine.contains("李建国"));
        assertTrue(mine.contains("138****0001"));
        main.findViewById(R.id.text_help_center).performClick();
        Intent help = nextStarted();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        // The help page goes to WebViewActivity, titled from the same string resource the app
        // uses.
        assertEquals(main.getString(R.string.setting_help_center), help.getStringExtra(WebViewActivity.EXTRAS_TITLE));
    }

    @Test
    public void anH5IconOrANoticeOpensItsServedPageAndAnUnknownCodeIsNotOpen() throws Exception {
        MainActivity main = home();
        tapIcon(main, "校园商城");
        Intent page = nextStarted();
        // The H5 icon's URL points at the test server under page/h5/.
        assertEquals(server.baseUrl() + "page/h5/mall.html", page.getStringExtra(WebViewActivity.EXTRAS_URL));
        WebViewActivity web = open(page);
        assertEquals("校园商城", ((TextView) web.findViewById(R.id.tv_title_mid)).getText().toString());
        assertEquals(server.baseUrl() + "page/h5/mall.html", shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());

        // A real HTTP request to that URL checks that the server answers with 200, not only that
        // the intent carries the URL.
        HttpURLConnection served = (HttpURLConnection) new URL(page.getStringExtra(WebViewActivity.EXTRAS_URL)).openConnection();
        assertEquals(200, served.getResponseCode());

        ((ViewGroup) main.findViewById(R.id.ll_notice)).getChildAt(0).performClick();
        // The first notice row opens its page through WebViewActivity's URL extra.
        assertEquals(server.baseUrl() + "page/notice/1.html", nextStarted().getStringExtra(WebViewActivity.EXTRAS_URL));

        tapIcon(main, "食堂菜谱");
        // An icon whose code the app does not handle shows the not-open toast.
        assertEquals(main.getString(R.string.common_no_open), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBannerOpensTheAdsItShows() throws Exception {
        MainActivity main = home();
        // The banner's first child is its ViewPager; two children means both ads are in place.
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() == 2);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            // URLs go into a set, because the pager's child order need not follow the ad order.
            opened.add(nextStarted().getStringExtra(WebViewActivity.EXTRAS_URL));
        }
        Set<String> shown = new HashSet<>();
        shown.add(server.baseUrl() + "page/ad/2.html");
        shown.add(server.baseUrl() + "page/ad/3.html");
        assertEquals(shown, opened);
    }

    @Test
    public void switchingTheChildReloadsThatChildsGrid() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.back_content).performClick();
        // Tapping the name area opens the child picker as a popup window.
        ViewGroup popup = (ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView();
        popup.getChildAt(2).performClick(); // rows are name, divider, name, divider
        // The switch reloads the grid with the second child's four icons and stores that child's
        // id in the session.
        waitUntil(() -> iconNames(main).contains("图书馆"));
        assertEquals(4, iconNames(main).size());
        assertEquals("102", UserSession.getInstance(app).getStudentId());
    }

    @Test
    public void theSchoolRecordIconShowsTheCurrentChild() throws Exception {
        MainActivity main = home();
        tapIcon(main, "学籍信息");
        Intent record = nextStarted();
        assertEquals(IdentityCardInformation.class.getName(), record.getComponent().getClassName());
        // The isOnlyShow extra marks the record as view-only; with it set, the login button is
        // hidden.
        assertTrue(record.getBooleanExtra("isOnlyShow", false));
        IdentityCardInformation screen = open(record);
        assertTrue(texts(screen.findViewById(android.R.id.content)).contains("李小明"));
        assertEquals(View.GONE, screen.findViewById(R.id.btn_login).getVisibility());
    }

    /** The activities the notification of notification id opens, bottom first. */
    private Intent[] notified(int id) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow of the notification's contentIntent gives back the intents it was built from,
        // in back-stack order.
        return shadowOf(shadowOf(nm).getNotification(id).contentIntent).getSavedIntents();
    }

    private static String[] names(Intent[] stack) {
        String[] names = new String[stack.length];
        for (int i = 0; i < stack.length; i++) {
            // getShortClassName is relative to the package, e.g. ".ui.activity.MainActivity", so
            // stripping ".ui.activity." leaves "MainActivity", or "opinion.OpinionsActivity" for a
            // subpackage.
            names[i] = stack[i].getComponent().getShortClassName().replace(".ui.activity.", "");
        }
        return names;
    }

    @Test
    public void aPushOfEachFamilyOpensItsScreenAboveMain() throws Exception {
        login("13800000001", "abc123");
        // Registering the service is what lets deliver hand the payloads to PushIntentService.
        PushManager.getInstance().registerPushIntentService(app, PushIntentService.class);
        // Pairs of push type and target screen; types 6 and 15 share a screen.
        String[][] families = {{"1", "NotificationActivity"}, {"2", "NoticeActivity"}, {"4", "ClassHomeworkActivity"},
                {"5", "TeacherNotificationActivity"}, {"6", "ActivitySafetyAttendanceActivity"}, {"7", "GradeActivity"},
                {"8", "StudentStyleActivity"}, {"15", "ActivitySafetyAttendanceActivity"},
                {"17", "opinion.OpinionsActivity"}, {"21", "suggest.AppSuggestActivity"}};
        for (String[] family : families) {
            assertTrue(PushManager.deliver(app, "{\"type\":" + family[0] + ",\"title\":\"t\",\"content\":\"c\"}"));
            // Each notification id is 400 plus the type, e.g. type 7 posts id 407, and its stack
            // is MainActivity with the family's screen on top.
            assertArrayEquals(family[0], new String[]{"MainActivity", family[1]}, names(notified(400 + Integer.parseInt(family[0]))));
        }
        // Type 10 has no screen of its own; its notification, at id 400, opens MainActivity alone.
        PushManager.deliver(app, "{\"type\":10,\"title\":\"t\",\"content\":\"c\"}");
        assertArrayEquals(new String[]{"MainActivity"}, names(notified(400)));
    }

    @Test
    public void aPushAfterAnUnknownTypeStillOpensAboveMain() throws Exception {
        login("13800000001", "abc123");
        // The service is built directly and fed an unknown type and then type 1, so any state the
        // first message leaves must not change the stack of the second.
        PushIntentService service = Robolectric.buildService(PushIntentService.class).create().get();
        for (String type : new String[]{"10", "1"}) {
            service.onReceiveMessageData(app, new GTTransmitMessage("t", "m", ("{\"type\":" + type + "}").getBytes("UTF-8"), "a", "c", "p"));
        }
        assertArrayEquals(new String[]{"MainActivity", "NotificationActivity"}, names(notified(401)));
    }

    @Test
    public void loggedInElsewhereInTheBackgroundNotifiesLoginAlone() throws Exception {
        login("13800000001", "abc123");
        // An empty process list makes the app appear to run in the background.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(new ArrayList<>());
        PushManager.getInstance().registerPushIntentService(app, PushIntentService.class);
        // Type 9 signs the user out, and its notification, at id 409, opens LoginActivity with
        // nothing beneath it.
        assertTrue(PushManager.deliver(app, "{\"type\":9,\"title\":\"t\",\"content\":\"c\"}"));
        assertFalse(UserSession.getInstance(app).isLoggedIn());
        assertArrayEquals(new String[]{"LoginActivity"}, names(notified(409)));
    }
}
