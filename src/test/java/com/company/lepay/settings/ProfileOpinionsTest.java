/*
 * Checks editing of the parent's profile, the school opinions screens and the app feedback list
 * against the test server, with a login before every test. Each saved change is checked in two
 * places: the server's users record, read afresh through parent(), and the user held in
 * UserSession. Screens are built with Robolectric.setupActivity, screen text is matched in the
 * flattened texts under the decor view, and follow-up screens come from the intent each screen
 * started. Refused input is checked through the latest toast and by the stored record staying as
 * it was.
 */
package com.company.lepay.settings;

import android.app.Activity;
import android.widget.EditText;
import android.view.ViewGroup;

import com.company.lepay.R;
import com.company.lepay.model.prefs.UserSession;
import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.info.PersonalInfoActivity;
import com.company.lepay.ui.activity.info.PersonalInfoSetAddrActivity;
import com.company.lepay.ui.activity.info.PersonalInfoSetIDCardActivity;
import com.company.lepay.ui.activity.info.PersonalMoreInfoActivity;
import com.company.lepay.ui.activity.opinion.OpinionsActivity;
import com.company.lepay.ui.activity.opinion.OpinionsReleaseActivity;
import com.company.lepay.ui.activity.suggest.AppSuggestActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Personal info (sex, address, ID card), school opinions (list, write) and app feedback (list). */
public class ProfileOpinionsTest extends AppTest {

    /**
     * Runs before each test, so every screen starts with the parent's session in place.
     */
    @Before
    public void signIn() throws Exception {
        login("13800000001", "abc123");
    }

    /**
     * Reads the record from the server's store on each call, so it reflects changes that requests
     * have made.
     */
    private JsonObject parent() {
        return server.db().find("users", "username", "13800000001");
    }

    /**
     * Returned as a Callable so it can be handed to waitUntil or called once with call(); it
     * matches a substring of the flattened texts.
     */
    private Callable<Boolean> showing(final Activity screen, final String text) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return texts(screen.getWindow().getDecorView()).toString().contains(text);
            }
        };
    }

    /**
     * Waits on settled() after the click so work the click started is done before the caller
     * checks results.
     */
    private void tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        waitUntil(settled());
    }

    /** The title bar's right button (save / submit). */
    private void confirm(Activity screen) throws Exception {
        ((ViewGroup) screen.findViewById(R.id.base_toolbar)).getChildAt(2).performClick();
        waitUntil(settled());
    }

    @Test
    public void personalInfoOpensMoreInfoWhereTheSexIsSaved() throws Exception {
        // The screen shows the phone number masked and the parent's name from the session.
        PersonalInfoActivity info = Robolectric.setupActivity(PersonalInfoActivity.class);
        assertTrue(showing(info, "138****0001").call());
        assertTrue(showing(info, "李建国").call());
        info.findViewById(R.id.info_more_layout).performClick();
        PersonalMoreInfoActivity more = open(shadowOf(info).getNextStartedActivity());
        assertTrue(showing(more, "阳光路12号").call());
        tap(more, R.id.info_more_sex_layout);
        // Choosing the second item stores sex 2, shown as 女, both on the server and in the
        // session.
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        waitUntil(showing(more, "女"));
        assertEquals(2, parent().get("sex").getAsInt());
        assertEquals(2, UserSession.getInstance(app).getUser().getSex());
    }

    @Test
    public void theAddressIsSavedOnTheServerAndInTheSession() throws Exception {
        PersonalInfoSetAddrActivity screen = Robolectric.setupActivity(PersonalInfoSetAddrActivity.class);
        ((EditText) screen.findViewById(R.id.info_edit_name_edt)).setText("明德路9号3单元");
        confirm(screen);
        // The session is updated only once the save request answers, so it is waited for rather
        // than read at once.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "明德路9号3单元".equals(UserSession.getInstance(app).getUser().getAddress());
            }
        });
        assertEquals("明德路9号3单元", parent().get("address").getAsString());
        // A successful save returns RESULT_OK and finishes the screen.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anAddressOverTheWeightedLengthIsRefused() throws Exception {
        PersonalInfoSetAddrActivity screen = Robolectric.setupActivity(PersonalInfoSetAddrActivity.class);
        // 50 CJK characters pass, one more does not; two latin letters weigh as one
        String fifty = "路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路路";
        ((EditText) screen.findViewById(R.id.info_edit_name_edt)).setText(fifty + "ab");
        // Worked case: fifty CJK characters weigh 50 and "ab" weighs 1, so 51 is over the limit of
        // 50 and the save is refused.
        confirm(screen);
        assertEquals("超出地址长度限制：50", ShadowToast.getTextOfLatestToast());
        // The refused address never reaches the server, so the seeded one remains.
        assertEquals("阳光路12号", parent().get("address").getAsString());
    }

    @Test
    public void anIdCardOfTheWrongLengthIsRefusedAndAGoodOneSaved() throws Exception {
        PersonalInfoSetIDCardActivity screen = Robolectric.setupActivity(PersonalInfoSetIDCardActivity.class);
        EditText field = screen.findViewById(R.id.info_edit_name_edt);
        // Sixteen digits are refused; the eighteen-digit number further down is accepted.
        field.setText("1101051984052012");
        confirm(screen);
        assertEquals("身份证格式不对", ShadowToast.getTextOfLatestToast());
        // The refused number is not sent, so the server field stays empty.
        assertEquals("", parent().get("IDCard").getAsString());
        field.setText("110105198405201234");
        confirm(screen);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "110105198405201234".equals(UserSession.getInstance(app).getUser().getIDCard());
            }
        });
        assertEquals("110105198405201234", parent().get("IDCard").getAsString());
    }

    @Test
    public void aSavedIdCardEndingInXIsShown() throws Exception {
        // The server record is changed directly, then the login runs again so the session carries
        // the new ID card.
        parent().addProperty("IDCard", "11010519840520123X");
        login("13800000001", "abc123");
        PersonalInfoSetIDCardActivity screen = Robolectric.setupActivity(PersonalInfoSetIDCardActivity.class);
        // A trailing X is kept as stored and shown as is.
        assertEquals("11010519840520123X", ((EditText) screen.findViewById(R.id.info_edit_name_edt)).getText().toString());
    }

    @Test
    public void opinionsListTheSchoolsOpinionsAndANewOneIsSent() throws Exception {
        OpinionsActivity list = Robolectric.setupActivity(OpinionsActivity.class);
        waitUntil(showing(list, "已回复:  已与食堂沟通，下周起每日供应水果。"));
        assertTrue(showing(list, "放学时校门口车辆太多。").call());
        tap(list, R.id.tv_title_right);
        OpinionsReleaseActivity write = open(shadowOf(list).getNextStartedActivity());
        waitUntil(settled());
        // The type is checked before the content, so an empty form reports the missing type first.
        tap(write, R.id.tv_title_right);
        assertEquals("请选择意见类型", ShadowToast.getTextOfLatestToast());
        tap(write, R.id.layout_suggest_type);
        // Confirming without picking keeps the default type, shown as 教学管理 and sent as typeId 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        assertTrue(showing(write, "教学管理").call());
        tap(write, R.id.tv_title_right);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.edit_repair_reason)).setText("希望增加课后托管。");
        // After this checkbox tap the sent record carries isReply 1.
        tap(write, R.id.layout_checkBox);
        tap(write, R.id.tv_title_right);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return write.isFinishing();
            }
        });
        // The success toast and finish come only after the server accepted the opinion.
        assertEquals("意见反馈提交成功", ShadowToast.getTextOfLatestToast());
        // The new opinion is looked up by id 4 in the server's opinions.
        JsonObject sent = server.db().find("opinions", "id", "4");
        assertEquals("希望增加课后托管。", sent.get("question").getAsString());
        assertEquals(1, sent.get("typeId").getAsInt());
        assertEquals(1, sent.get("isReply").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
    }

    @Test
    public void appFeedbackListsTheUsersFeedbackWithReplies() throws Exception {
        AppSuggestActivity list = Robolectric.setupActivity(AppSuggestActivity.class);
        waitUntil(showing(list, "希望支持夜间模式。"));
        assertTrue(showing(list, "已回复：感谢建议，下个版本加入。").call());
        ((ViewGroup) list.findViewById(R.id.base_toolbar)).getChildAt(2).performClick();
        // The toolbar's third child opens the feedback-writing screen, checked by class name
        // without opening it.
        assertEquals("com.company.lepay.ui.activity.suggest.OpinionActivity",
                shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }
}
