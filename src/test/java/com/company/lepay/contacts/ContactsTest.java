/*
 * Drives the contact screens under Robolectric against the test server's contact data. Each test
 * clears the shared activity stack and signs in. contactPage then builds MainActivity and opens
 * its contact tab, whose single ListView switches between the parents and teachers tabs. Taps are
 * followed through the next started intent, which openNext turns into a live activity and resolves
 * first when the intent is implicit. rows and search give waitUntil its conditions, so assertions
 * run only once an adapter count or the search dialog has settled. tap resets FastClickGuard's
 * static timestamp, so taps that follow each other in a test are not swallowed.
 */
package com.company.lepay.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.company.lepay.R;
import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.MainActivity;
import com.company.lepay.ui.activity.teacher.ContactDetailActivity;
import com.company.lepay.ui.activity.teacher.ConversationActivity;
import com.company.lepay.ui.activity.teacher.ConversationListActivity;
import com.company.lepay.ui.activity.teacher.EditContactActivity;
import com.company.lepay.ui.activity.teacher.SearchContactActivity;
import com.company.lepay.ui.fragment.ContactFragment;
import com.company.lepay.ui.helper.ActivityStack;
import com.company.lepay.ui.helper.FastClickGuard;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contacts, the contact card (call, remark), search and conversations, against stubs/data/contact.json. */
public class ContactsTest extends AppTest {
    /**
     * Set by contactPage; searchFrom and the refresh step reach the main screen through it, so
     * contactPage must run before either.
     */
    private MainActivity main;

    @Before
    public void signIn() throws Exception {
        // screens of earlier tests stay on the app's static ActivityStack
        Field stack = ActivityStack.class.getDeclaredField("activities");
        // The field is private, so reflection opens it; the cast assumes it holds a List, and
        // clearing it before login leaves the new test with no screens from earlier tests.
        stack.setAccessible(true);
        ((java.util.List<?>) stack.get(ActivityStack.getInstance())).clear();
        // Login runs after the clear, so whatever the sign-in itself pushes onto the stack stays
        // there.
        login("13800000001", "abc123");
    }

    /** MainActivity's contact page, loaded; its list shows the parents tab. */
    private ListView contactPage() throws Exception {
        // setup() takes the activity through create, start and resume, so the tab views exist
        // before the click.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_contact).performClick();
        ListView list = main.findViewById(R.id.listView);
        // The parents tab holds two rows, so this returns only once the first contact load has
        // filled the adapter.
        waitUntil(rows(list, 2));
        return list;
    }

    /**
     * Returns a fresh condition for waitUntil; it stays false while the adapter is null and needs
     * an exact count, so after a tab switch it waits for that tab's own size, e.g. 3 for teachers.
     */
    private Callable<Boolean> rows(final ListView list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        };
    }

    /** A tap on a guarded button (FastClickGuard lets one tap a second through). */
    private void tap(Activity screen, int id) throws Exception {
        // FastClickGuard keeps the last click time in a static field, which is why setLong takes
        // null; setting it to 0 makes every tap look far from the previous one, so the guard lets
        // it through.
        Field last = FastClickGuard.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        // Pending main-looper work runs first, so the click lands on a view in its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private void tapRow(ListView list, int position) {
        // The row view is built fresh from the adapter, and the position doubles as the row id
        // passed to the item listener.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Opens the next screen started, implicit (RongIM's rong:// intents) ones as the system resolves them. */
    private <T extends Activity> T openNext() throws Exception {
        Intent next = nextStarted();
        // A null component marks an implicit intent; resolveActivity picks the manifest activity
        // for it, and its class becomes the component so open can build it. If nothing resolves,
        // resolveActivity returns null and this line throws.
        if (next.getComponent() == null) {
            next.setComponent(new ComponentName(app, app.getPackageManager().resolveActivity(next, 0).activityInfo.name));
        }
        return open(next);
    }

    private String shown(Activity screen) {
        // Joins every text under the decor view through List.toString, e.g. "a, b, c", which is
        // why assertions look for comma-separated runs.
        return texts(screen.getWindow().getDecorView()).toString();
    }

    /** The search screen the contact page opens from the given tab. */
    private SearchContactActivity searchFrom(int tab) throws Exception {
        // The tab is selected first, because the search screen opened next works on the tab that
        // was active.
        main.findViewById(tab).performClick();
        tap(main, R.id.contact_search);
        return openNext();
    }

    private void search(SearchContactActivity screen, String keyword, int results) throws Exception {
        EditText field = screen.findViewById(R.id.edit_search);
        // The field gets focus before the text and editor action, as it would when a user types
        // into it.
        shadowOf(screen).setCurrentFocus(field);
        field.setText(keyword);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final ListView list = screen.findViewById(R.id.list_teacher);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The condition holds once the latest dialog is no longer showing, so the count is
                // read only after the search has finished; if no dialog was ever shown,
                // getLatestDialog returns null and this throws.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // The keyword is also the failure message, so a wrong count names the search that gave it.
        assertEquals(keyword, results, list.getAdapter().getCount());
    }

    @Test
    public void contactPageListsParentsAndTeachersAndAParentOpensTheirChat() throws Exception {
        ListView list = contactPage();
        // contactPage left the parents tab selected, so these are parent rows.
        assertTrue(shown(main), shown(main).contains("张伟, 张伟, 李小明同学家长, 陈静"));
        main.findViewById(R.id.tab_contact_teacher).performClick();
        waitUntil(rows(list, 3));
        // the list shows the remark, when there is one, in place of the name
        assertTrue(shown(main), shown(main).contains("赵老师, 赵老师, 三年级(2)班 班主任, 孙老师, 数学孙"));

        main.findViewById(R.id.tab_contact_student).performClick();
        tapRow(list, 1);
        ConversationActivity chat = openNext();
        // The chat partner's id travels as the targetId query parameter of the intent's data URI.
        assertEquals("parent202", chat.getIntent().getData().getQueryParameter("targetId"));
        assertTrue(shown(chat), shown(chat).contains("陈静"));

        ConversationListActivity conversations = open(new Intent(Intent.ACTION_VIEW,
                Uri.parse("rong://com.company.lepay/conversationlist")).setComponent(new ComponentName(app, ConversationListActivity.class)));
        assertTrue(shown(conversations), shown(conversations).contains("陈静"));
    }

    @Test
    public void contactCardCallsAndEditsTheRemarkShownOnTheNextLoad() throws Exception {
        ListView list = contactPage();
        main.findViewById(R.id.tab_contact_teacher).performClick();
        waitUntil(rows(list, 3));
        // Row 0 of the teachers tab opens that teacher's contact card.
        tapRow(list, 0);
        ContactDetailActivity card = openNext();
        assertTrue(shown(card), shown(card).contains("赵老师, 三年级(2)班 班主任, 13900000301"));

        // without the permission the call asks for CALL_PHONE first
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        // With CALL_PHONE denied, the tap requests the permission instead of starting a call.
        tap(card, R.id.text_call);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(card).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 100 with a granted result is fed straight to the callback, as the system
        // would after approval; only then is the ACTION_CALL intent started.
        card.onRequestPermissionsResult(100, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertTrue(call.getDataString().endsWith("13900000301"));

        // The title bar's right icon opens the remark editor for this contact.
        tap(card, R.id.iv_title_right);
        EditContactActivity edit = openNext();
        EditText remark = edit.findViewById(R.id.edit_remark);
        // A remark holding a surrogate-pair character is refused with a toast, and the editor
        // stays open.
        remark.setText("班主任\uD83D\uDE00");
        tap(edit, R.id.tv_title_right);
        assertEquals("备注不能包括表情哦！！", ShadowToast.getTextOfLatestToast());
        // A plain remark is saved, after which both the editor and the card finish.
        remark.setText("班主任赵");
        tap(edit, R.id.tv_title_right);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        assertTrue(card.isFinishing());

        // SwipeRefreshLayout keeps its listener in the private mListener field; calling onRefresh
        // on it reloads the contact fragment, found by its class name as tag, without a swipe
        // gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(main.getSupportFragmentManager().findFragmentByTag(ContactFragment.class.getName()).getView().findViewById(R.id.srl))).onRefresh();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The teacher row now shows the saved remark after the name, which proves the
                // reload read it back from the server.
                return shown(main).contains("赵老师, 班主任赵");
            }
        });
    }

    @Test
    public void searchMatchesNameRemarkOrPhone() throws Exception {
        contactPage();
        SearchContactActivity teachers = searchFrom(R.id.tab_contact_teacher);
        // The keyword matches a name, the next one a remark; a parent's name finds no teacher,
        // which also shows the empty-result text.
        search(teachers, "赵", 1);
        search(teachers, "数学孙", 1);
        search(teachers, "张伟", 0);
        assertEquals(View.VISIBLE, teachers.findViewById(R.id.text_no).getVisibility());
        // A phone number also matches, and the single hit opens that teacher's card with name,
        // remark and class.
        search(teachers, "13900000302", 1);
        tapRow((ListView) teachers.findViewById(R.id.list_teacher), 0);
        ContactDetailActivity card = openNext();
        assertTrue(shown(card), shown(card).contains("孙老师, 数学孙, 初一(5)班 数学"));

        // Searching from the parents tab, a hit opens a chat rather than a contact card.
        SearchContactActivity parents = searchFrom(R.id.tab_contact_student);
        search(parents, "张", 1);
        tapRow((ListView) parents.findViewById(R.id.list_teacher), 0);
        ConversationActivity chat = openNext();
        assertTrue(shown(chat), shown(chat).contains("张伟"));
    }

    @Test
    public void searchListsContactsWithoutLetters() throws Exception {
        // the server sends no letters for the first two teachers
        server.db().find("contacts", "userId", "t301").addProperty("letters", "");
        server.db().find("contacts", "userId", "t302").remove("letters");
        contactPage();
        SearchContactActivity teachers = searchFrom(R.id.tab_contact_teacher);
        // The keyword matches all three teachers.
        search(teachers, "老师", 3);
        // Only the teacher who still has letters gets a section letter, and a remark appears in
        // brackets after the name.
        assertTrue(shown(teachers), shown(teachers).contains("三年级(2)班 班主任, 孙老师, 孙老师(数学孙), 初一(5)班 数学, Z, 周老师"));
    }

    @Test
    public void unregisteredContactCanBeNeitherCalledNorMessaged() throws Exception {
        ListView list = contactPage();
        SearchContactActivity teachers = searchFrom(R.id.tab_contact_teacher);
        // The search hit is a contact who is not registered, so the tap shows only a toast.
        search(teachers, "周", 1);
        tapRow((ListView) teachers.findViewById(R.id.list_teacher), 0);
        assertEquals("该联系人未注册！", ShadowToast.getTextOfLatestToast());

        // The contact page is still on the teachers tab that searchFrom chose, and its third row
        // is the same contact.
        waitUntil(rows(list, 3));
        tapRow(list, 2);
        ContactDetailActivity card = openNext();
        // The card flags the contact as unregistered and disables calling, messaging and remark
        // editing.
        assertEquals(View.VISIBLE, card.findViewById(R.id.no_register).getVisibility());
        assertFalse(card.findViewById(R.id.text_call).isEnabled());
        assertFalse(card.findViewById(R.id.text_send_msg).isEnabled());
        assertFalse(card.findViewById(R.id.iv_title_right).isEnabled());
    }
}
