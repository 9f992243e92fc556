/*
 * Drives the message centre, the notice list, notice detail and the article screens. Each test
 * checks both what the lists show and what the test server's database holds after reads and
 * deletes. The lists wrap their adapter in a HeaderViewListAdapter for the load-more footer:
 * adapterOf unwraps it, footer reads the wrapper's last row, and loadAll calls the screen's
 * onLoadMore while that footer offers more. row builds a detached view from the adapter, while
 * shown scrolls and returns the view actually on screen, which is where clicks and long presses
 * must go. openMessages and articles sign in, open a screen and wait for its first page before a
 * test goes on.
 */
package com.company.lepay.messages;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.entity.Message;
import com.company.lepay.model.entity.Notice;
import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.EducationInformationActivity;
import com.company.lepay.ui.activity.NoticeActivity;
import com.company.lepay.ui.activity.NoticeDetailActivity;
import com.company.lepay.ui.activity.NotificationActivity;
import com.company.lepay.ui.activity.NotificationDetailActivity;
import com.company.lepay.ui.activity.StudentStyleActivity;
import com.company.lepay.ui.activity.TeacherNotificationActivity;
import com.company.lepay.ui.activity.WebViewActivity;
import com.company.lepay.ui.adapter.MessageListAdapter;
import com.company.lepay.ui.viewholder.LoadMoreFooter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Message centre, notices, notice detail, education articles, class notices and student style, through the screens and the server. */
public class MessagesTest extends AppTest {

    /**
     * These lists carry a footer, so their adapter is a HeaderViewListAdapter; on a list without
     * one the cast throws ClassCastException.
     */
    private static BaseAdapter adapterOf(ListView list) {
        return (BaseAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The row view of a position, as the list shows it. */
    private static View row(ListView list, int position) {
        // Built with no convert view, so it reflects the adapter's current data but is not
        // attached to the list.
        return adapterOf(list).getView(position, null, list);
    }

    /** The row on screen at a position, scrolled to first (clicks go to it as a user's would). */
    private static View shown(ListView list, int position) {
        // setSelection scrolls the row into view, and idling lays it out; the child index is then
        // the position minus the first visible position, e.g. position 9 with row 4 first visible
        // is child 5.
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        // Collects the texts of every data row, footer excluded, since it walks the wrapped
        // adapter.
        for (int i = 0; i < adapterOf(list).getCount(); i++) {
            titles.addAll(texts(row(list, i)));
        }
        return titles;
    }

    /** The texts of the list's load-more row. */
    private static List<String> footer(ListView list) {
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        // The footer is the wrapper's last row, after all data rows.
        return texts(adapter.getView(adapter.getCount() - 1, null, list));
    }

    /** Loads pages, as scrolling to the footer does, until the footer says there is no more. */
    private void loadAll(Object screen, ListView list) throws Exception {
        waitUntil(() -> {
            // Each poll asks for another page only while the footer shows the load-more text, and
            // polling stops once the footer shows the no-more text; screen must implement
            // LoadMoreFooterListener.
            if (footer(list).contains(app.getString(R.string.load_more))) {
                ((LoadMoreFooter.LoadMoreFooterListener) screen).onLoadMore();
            }
            return footer(list).contains(app.getString(R.string.state_not_more));
        });
    }

    /** Holds a finger on the view past the long-press time, then lifts it. */
    private static void longPress(View view) {
        long down = SystemClock.uptimeMillis();
        // The finger stays down for the long-press timeout plus 300 ms of looper time, so the
        // long-press callback fires before the up event; both events share the same down time.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 300));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void confirmDialog() throws Exception {
        // Waits for a dialog to be showing, then presses its positive button; the cast expects the
        // support AlertDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static List<String> ids(ListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapterOf(list).getCount(); i++) {
            // Items are cast to Notice, so this works only on notice lists.
            ids.add(((Notice) adapterOf(list).getItem(i)).getId());
        }
        return ids;
    }

    private JsonObject storedMessage(int id) {
        // Returns null once the message has been deleted on the server.
        return server.db().find("messages", "messageId", String.valueOf(id));
    }

    private NotificationActivity openMessages() throws Exception {
        login("13800000001", "abc123");
        NotificationActivity activity = open(new Intent(app, NotificationActivity.class));
        ListView list = activity.findViewById(R.id.rl_view);
        // The first page of the message centre holds ten messages.
        waitUntil(() -> adapterOf(list).getCount() == 10);
        return activity;
    }

    @Test
    public void messageCentreReadsAndDeletesMessages() throws Exception {
        NotificationActivity activity = openMessages();
        ListView list = activity.findViewById(R.id.rl_view);
        MessageListAdapter adapter = (MessageListAdapter) adapterOf(list);
        assertTrue(texts(row(list, 0)).contains("本周五举行秋季运动会，请家长为孩子准备运动服。"));

        // a tap marks the message read and opens its detail
        shown(list, 0).findViewById(R.id.f_item).performClick();
        // The tap starts the detail screen, which shows the message's title.
        Intent detail = nextStarted();
        assertEquals(NotificationDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(texts(open(detail).getWindow().getDecorView()).contains("运动会通知"));
        // The read state is checked both in the adapter and in the server's stored row.
        waitUntil(() -> adapter.getMessage(0).isRead() == 1);
        assertEquals(1, storedMessage(1).get("read").getAsInt());

        // a long press asks, then deletes that one message, and opens nothing
        longPress(shown(list, 1).findViewById(R.id.f_item));
        // The long press asks through a dialog, and the positive button deletes.
        confirmDialog();
        // Message 2 is gone from the server, and the adapter's row 1 now holds message 3.
        waitUntil(() -> storedMessage(2) == null && adapter.getMessage(1).getMessageId() == 3);
        // The long press fires no click as well, so no detail screen starts.
        assertNull(shadowOf(app).getNextStartedActivity());

        // manage mode: select all, delete, and the list reloads with what is left
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_manage, 0);
        // The manage bar with select-all and delete becomes visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_manage).getVisibility());
        activity.findViewById(R.id.ll_selected_all).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.ll_delete).performClick();
        confirmDialog();
        // Twelve messages less message 2 leave eleven; the reload showed ten of them, deleting all
        // ten leaves message 12 alone.
        waitUntil(() -> adapter.getCount() == 1 && adapter.getMessage(0).getMessageId() == 12);
    }

    @Test
    public void aLongPressInManageModeSelectsTheRowAndAsksToDeleteNothing() throws Exception {
        NotificationActivity activity = openMessages();
        ListView list = activity.findViewById(R.id.rl_view);
        MessageListAdapter adapter = (MessageListAdapter) adapterOf(list);
        // scrolled to the end and back, the top row reuses the view last drawn, outside manage
        // mode, for a later message
        shown(list, 9);
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_manage, 0);
        // The top row reuses a view drawn outside manage mode, yet in manage mode the long press
        // must select the row and ask nothing.
        longPress(shown(list, 0).findViewById(R.id.f_item));
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(adapter.getMessage(0).isSelected());
    }

    @Test
    public void aShortPageEndsLoadingMoreAndReadMessagesStayReadAfterAReload() throws Exception {
        NotificationActivity activity = openMessages();
        ListView list = activity.findViewById(R.id.rl_view);
        MessageListAdapter adapter = (MessageListAdapter) adapterOf(list);
        // The third message is read before more pages load, so its flag must survive the reload.
        shown(list, 2).findViewById(R.id.f_item).performClick();
        waitUntil(() -> adapter.getMessage(2).isRead() == 1);

        // Ten on the first page plus a short page of two give 12, and the short page ends loading.
        loadAll(activity, list);
        assertEquals(12, adapter.getCount());

        // A refresh goes back to the first ten; row 2 keeps its read flag from the server, so its
        // badge is hidden while the unread row 0 still shows one.
        activity.onRefresh();
        waitUntil(() -> adapter.getCount() == 10);
        assertEquals(1, adapter.getMessage(2).isRead());
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.badge_read).getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.badge_read).getVisibility());
    }

    @Test
    public void deletedMessagesAreGoneFromTheNextPage() throws Exception {
        NotificationActivity activity = openMessages();
        ListView list = activity.findViewById(R.id.rl_view);
        MessageListAdapter adapter = (MessageListAdapter) adapterOf(list);
        // performLongClick calls the long-click listener directly, without the touch timing that
        // longPress uses.
        shown(list, 0).findViewById(R.id.f_item).performLongClick();
        confirmDialog();
        // the list is reloaded, so page 2 starts right after what page 1 shows
        waitUntil(() -> adapter.getCount() == 10 && adapter.getMessage(0).getMessageId() == 2);
        // Page 2 holds the one message left, so ids run from 2 to 12 as i + 2, e.g. index 10 is
        // message 12.
        activity.onLoadMore();
        waitUntil(() -> adapter.getCount() == 11);
        for (int i = 0; i < 11; i++) {
            assertEquals(i + 2, adapter.getMessage(i).getMessageId());
        }
    }

    @Test
    public void noticesFilterByKindAndRowsOpenTheirPage() throws Exception {
        login("13800000001", "abc123");
        NoticeActivity activity = open(new Intent(app, NoticeActivity.class));
        ListView list = activity.findViewById(R.id.list_view);
        // all notices of school 1 and the platform, two a page, newest first
        loadAll(activity, list);
        // Five notices across three pages of two: ids 1, 5, 2, 3 and 6.
        assertEquals(asList("1", "5", "2", "3", "6"), ids(list));

        // The filter popup's school entry narrows the list to school notices.
        activity.findViewById(R.id.ll_filter).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ctv_filter_type_school).performClick();
        // A count below 5 means the filtered first page has replaced the full list.
        waitUntil(() -> adapterOf(list).getCount() < 5);
        loadAll(activity, list);
        assertEquals(asList("1", "2", "3"), ids(list));
        // The filter label shows the kind that was chosen.
        assertEquals("校园公告", ((TextView) activity.findViewById(R.id.tv_filter)).getText().toString());

        // Row 2 of the filtered list is notice 3, and its tap opens that notice's served page.
        shown(list, 2).findViewById(R.id.ll_item).performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/notice/3.html", page.getStringExtra(WebViewActivity.EXTRAS_URL));
    }

    @Test
    public void theHomePagesNoticeTypeOpensPlatformNotices() throws Exception {
        login("13800000001", "abc123");
        // KEY_NOTICE_TYPE 2 preselects platform notices, leaving notices 5 and 6.
        NoticeActivity activity = open(new Intent(app, NoticeActivity.class).putExtra("KEY_NOTICE_TYPE", 2));
        ListView list = activity.findViewById(R.id.list_view);
        loadAll(activity, list);
        assertEquals(asList("5", "6"), ids(list));
        assertEquals("平台公告", ((TextView) activity.findViewById(R.id.tv_filter)).getText().toString());
    }

    @Test
    public void noticeDetailLoadsTheServersPage() throws Exception {
        login("13800000001", "abc123");
        // Type 1111 loads a notice page by id and type 2222 an article page; the load is waited
        // for because the URL comes from the server.
        NoticeDetailActivity activity = open(new Intent(app, NoticeDetailActivity.class).putExtra("type", 1111).putExtra("extra_id", "2"));
        WebView web = activity.findViewById(R.id.wv_content);
        waitUntil(() -> (server.baseUrl() + "page/notice/2.html").equals(shadowOf(web).getLastLoadedUrl()));

        NoticeDetailActivity article = open(new Intent(app, NoticeDetailActivity.class).putExtra("type", 2222).putExtra("extra_id", "4"));
        WebView articleWeb = article.findViewById(R.id.wv_content);
        waitUntil(() -> (server.baseUrl() + "page/article/4.html").equals(shadowOf(articleWeb).getLastLoadedUrl()));

        // another type closes the screen as a missing id does
        assertTrue(open(new Intent(app, NoticeDetailActivity.class).putExtra("type", 3333).putExtra("extra_id", "2")).isFinishing());
    }

    /** Opens a student's article screen and returns its list once the first page is there. */
    private ListView articles(Class<? extends Activity> screen, int rows) throws Exception {
        login("13800000001", "abc123");
        Activity activity = open(new Intent(app, screen).putExtra("title", "标题"));
        ListView list = activity.findViewById(R.id.list_view);
        // Each of these lists fits on one page, so the footer shows no more after the first load.
        waitUntil(() -> footer(list).contains(app.getString(R.string.state_not_more)));
        assertEquals(rows, adapterOf(list).getCount());
        return list;
    }

    private void opensPage(View item, String url) throws Exception {
        // Clicks the item and checks that the started intent opens WebViewActivity on the server's
        // page at the given path.
        item.performClick();
        Intent page = nextStarted();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + url, page.getStringExtra(WebViewActivity.EXTRAS_URL));
    }

    @Test
    public void educationArticlesListTheSchoolsNewsAndOpenIt() throws Exception {
        // articles 1 and 2 are for every school, 3 only for school 2
        ListView list = articles(EducationInformationActivity.class, 2);
        // A row's second text is its title.
        assertEquals(asList("如何培养孩子的阅读习惯", "冬季儿童健康提示"),
                asList(texts(row(list, 0)).get(1), texts(row(list, 1)).get(1)));
        opensPage(shown(list, 1).findViewById(R.id.ll_item), "page/article/2.html");
    }

    @Test
    public void classNoticesListTheChildsClassOnly() throws Exception {
        ListView list = articles(TeacherNotificationActivity.class, 2);
        // Only notices of the child's class are listed; a notice for another class is left out.
        assertTrue(titles(list).containsAll(asList("家长会通知", "春游报名")));
        assertFalse(titles(list).contains("数学竞赛"));
        opensPage(shown(list, 0).findViewById(R.id.f_item), "page/article/4.html");
    }

    @Test
    public void studentStyleListsArticlesWithTheUsersReadFlag() throws Exception {
        ListView list = articles(StudentStyleActivity.class, 2);
        // Read flags come from the server per user: the first article is unread, the second read.
        assertEquals(0, ((Message) adapterOf(list).getItem(0)).isRead());
        assertEquals(1, ((Message) adapterOf(list).getItem(1)).isRead());
        opensPage(shown(list, 1).findViewById(R.id.f_item), "page/article/8.html");
    }
}
