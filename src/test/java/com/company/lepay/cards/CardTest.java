/*
 * Tests the card screens against the test server: the children's card list, a card's balance and
 * paged records, recharge with its fee and WeChat payment, and charge limits. Most tests log in
 * one parent through child, then poll with waitUntil until loaded text appears. tap runs pending
 * main-thread work before each click. Each card page opened is kept in cardPages and destroyed
 * after the test. Refusals and failures are set up by editing records through server.db() before
 * the screen loads.
 */
package com.company.lepay.cards;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.Student;
import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.BindChildsActivity;
import com.company.lepay.ui.activity.CardDetailActivity;
import com.company.lepay.ui.activity.CardManagerActivity;
import com.company.lepay.ui.activity.ChargeActivity;
import com.company.lepay.ui.activity.ChargeResultActivity;
import com.company.lepay.ui.activity.LimitChargeActivity;
import com.company.lepay.ui.activity.LimitChildActivity;
import com.company.lepay.ui.activity.MainActivity;
import com.company.lepay.ui.activity.PrepareChargeActivity;
import com.company.lepay.ui.activity.UserCardsActivity;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My cards, card balance and records, recharge, charge limits. */
public class CardTest extends AppTest {

    /**
     * Logs in parent 13800000001 and returns a child from the login result. As the tests use it,
     * index 0 is student 101 and index 1 is student 102.
     */
    private Student child(int index) throws Exception {
        return login("13800000001", "abc123").getList().get(index);
    }

    /** A tap as a person makes it: after the previous one has settled (ButterKnife debounces). */
    private static void tap(View view) {
        // Running queued main-thread work first lets the previous tap finish before this one is
        // made.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Card pages stay subscribed to EventBus (a static) until destroyed, so each test closes its own. */
    private final List<ActivityController<CardDetailActivity>> cardPages = new ArrayList<>();

    /**
     * Destroying each page ends its subscription, so events from a later test cannot reach pages
     * left over from this one.
     */
    @After
    public void closeCardPages() {
        for (ActivityController<CardDetailActivity> page : cardPages) {
            page.destroy();
        }
    }

    /**
     * Opens the card page for the student and waits until the balance replaces its "-.-"
     * placeholder, so callers read loaded values.
     */
    private CardDetailActivity cardPage(Student student) throws Exception {
        ActivityController<CardDetailActivity> screen = Robolectric.buildActivity(CardDetailActivity.class,
                new Intent(app, CardDetailActivity.class).putExtra("userCard", student)).setup();
        cardPages.add(screen);
        final CardDetailActivity page = screen.get();
        waitUntil(() -> !text(page, R.id.tv_card_balance).equals("-.-"));
        return page;
    }

    /**
     * Opens the charge page with the amount as both count and order text, then waits until the pay
     * button shows a label.
     */
    private ChargeActivity chargePage(Student student, int amount) throws Exception {
        final ChargeActivity page = open(new Intent(app, ChargeActivity.class).putExtra("chargeCount", amount)
                .putExtra("sno", "" + amount).putExtra("currentStudent", student));
        waitUntil(() -> !text(page, R.id.btnCharge).isEmpty());
        return page;
    }

    @Test
    public void myCardsListTheChildrenAndOpenTheirRecordsAndRecharge() throws Exception {
        // The parent's two children fill two rows. The first row's record and charge buttons and
        // the title's add button each start their own screen.
        child(0);
        final UserCardsActivity cards = Robolectric.buildActivity(UserCardsActivity.class).setup().get();
        final RecyclerView list = cards.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() == 2);
        assertTrue(texts(list).containsAll(Arrays.asList("李小明", "李小红")));

        tap(list.getChildAt(0).findViewById(R.id.tv_card_record));
        Intent record = nextStarted();
        assertEquals(CardDetailActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("101", ((Student) record.getSerializableExtra("userCard")).getId());

        tap(list.getChildAt(0).findViewById(R.id.iv_charge));
        assertEquals(PrepareChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(cards.findViewById(R.id.iv_title_right));
        assertEquals(BindChildsActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The second child's school takes no card payments: no charge button.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_charge).getVisibility());
    }

    @Test
    public void theCardPageShowsTheBalanceAndPagesTheWholeSpendingHistory() throws Exception {
        // The page shows a balance of 125.50 with 20.00 awaiting activation. The list wraps its
        // adapter for a header, so row counts come from the wrapped adapter: 10 rows at first.
        CardDetailActivity page = cardPage(child(0));
        assertEquals("125.50", text(page, R.id.tv_card_balance));
        assertEquals("待激活金额¥20.00", text(page, R.id.tv_patch_account));

        final ListView spending = page.findViewById(R.id.list_view);
        final HeaderViewListAdapter rows = (HeaderViewListAdapter) spending.getAdapter();
        waitUntil(() -> rows.getWrappedAdapter().getCount() == 10);
        // 12 spending records: scrolling to the end shows the rest of the history already loaded.
        waitUntil(() -> {
            // Each poll scrolls 300 pixels further until all 12 records are listed.
            spending.scrollListBy(300);
            return rows.getWrappedAdapter().getCount() == 12;
        });
    }

    @Test
    public void aClosedRechargeShowsTheServersReason() throws Exception {
        // Recharge switch 2 is closed with a reason; the tap must show exactly that reason and
        // start no screen.
        JsonObject sw = server.db().find("rechargeSwitches", "which", "2");
        sw.addProperty("status", false);
        sw.addProperty("desc", "学校暂停充值");
        CardDetailActivity page = cardPage(child(0));
        tap(page.findViewById(R.id.iv_recharge));
        waitUntil(() -> "学校暂停充值".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rechargeWorksAgainOnceTheCardBalanceReloads() throws Exception {
        child(0);
        // A non-numeric OffMoney makes the first balance load fail with a toast. After
        // server.reset(), pause and resume reload the balance, and recharge then opens the amount
        // screen.
        server.db().find("cardBalances", "studentId", "101").addProperty("OffMoney", "x");
        ActivityController<CardManagerActivity> screen = Robolectric.buildActivity(CardManagerActivity.class).setup();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        server.reset();
        screen.pause().resume();
        waitUntil(settled());
        tap(screen.get().findViewById(R.id.btnRecharge));
        assertEquals(PrepareChargeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aWeChatRechargeStaysUnpaidUntilThePlatformSaysPaidThenTheCardPageRefreshes() throws Exception {
        Student student = child(0);
        CardDetailActivity cardPage = cardPage(student);
        installWeChat();

        PrepareChargeActivity prepare = open(new Intent(app, PrepareChargeActivity.class).putExtra("userCard", student));
        tap(prepare.findViewById(R.id.btn_next));
        // An empty amount is refused with a toast. With 100 the charge page asks for 100.60, the
        // amount plus the 0.60 WeChat fee.
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        ((EditText) prepare.findViewById(R.id.et_amount)).setText("100");
        tap(prepare.findViewById(R.id.btn_next));
        final ChargeActivity charge = open(nextStarted());
        waitUntil(() -> text(charge, R.id.btnCharge).equals("确认支付¥100.60"));
        tap(charge.findViewById(R.id.btnCharge));
        waitUntil(charge::isFinishing);

        // After the pay tap the order of 100.00 exists but is unpaid, and the server balance is
        // still 125.50.
        JsonObject order = server.db().list("chargeOrders").get(0).getAsJsonObject();
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("100.00", order.get("amount").getAsString());
        assertEquals("125.50", OkHttpClientProvider.apiService.getBalance("101").execute().body().getDetail().getOffMoney());

        // The payment platform (this test) tells the server the order is paid; then WeChat answers the app.
        platformSaysPaid("chargeNotify", order.get("sno").getAsString());
        // With answer 0 the result page reports success, and the card page opened earlier reloads
        // to 225.50, which is 125.50 plus 100.
        ChargeResultActivity result = open(weChatAnswers(0, "Card"));
        assertTrue(texts(result.getWindow().getDecorView()).contains("支付成功"));
        waitUntil(() -> text(cardPage, R.id.tv_card_balance).equals("225.50"));
    }

    @Test
    public void aCancelledWeChatPaymentShowsTheFailurePage() throws Exception {
        // With -2 as the answer, the result page shows failure text and its failure icon.
        ChargeResultActivity result = open(weChatAnswers(-2, "Card"));
        assertTrue(texts(result.getWindow().getDecorView()).contains("支付失败"));
        assertEquals(View.VISIBLE, result.findViewById(R.id.iv_fail).getVisibility());
    }

    @Test
    public void theFeeIsThePercentageKeptBetweenTheChannelsMinAndMax() throws Exception {
        Student student = child(0); // WeChat: 0.6 %, at least 0.10, at most 20
        // 100 at 0.6 % gives 0.60; 10 gives 0.06, raised to the 0.10 minimum; 5000 gives 30, cut
        // to the 20 maximum.
        assertEquals("¥0.60", text(chargePage(student, 100), R.id.tv_fee));
        assertEquals("¥0.10", text(chargePage(student, 10), R.id.tv_fee));
        assertEquals("¥20.00", text(chargePage(student, 5000), R.id.tv_fee));
    }

    @Test
    public void theAlipayRowPicksTheAlipayChannelsFee() throws Exception {
        ChargeActivity charge = chargePage(child(0), 100);
        // Tapping the Alipay row switches the fee on 100 to 1.00.
        tap(charge.findViewById(R.id.llAlipay));
        assertEquals("¥1.00", text(charge, R.id.tv_fee));
        // A school with Alipay only: the first channel in the list is Alipay (channel 2).
        charge = chargePage(child(1), 200);
        assertEquals(View.GONE, charge.findViewById(R.id.llWeixin).getVisibility());
        assertEquals("¥1.60", text(charge, R.id.tv_fee));
    }

    @Test
    public void limitsAreReadSetForTheChosenChildAndCleared() throws Exception {
        child(0);
        // The entry: the mine tab's charge limit row.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The mine tab's row starts LimitChargeActivity, which is then built from that same
        // intent.
        tap(main.findViewById(R.id.main_tab_mine));
        tap(main.findViewById(R.id.card_limit_setting));
        Intent entry = nextStarted();
        assertEquals(LimitChargeActivity.class.getName(), entry.getComponent().getClassName());
        ActivityController<LimitChargeActivity> screen =
                Robolectric.buildActivity(LimitChargeActivity.class, entry).setup();
        final LimitChargeActivity limits = screen.get();
        // The loaded limits for student 101 are 200 a day and 50 a time.
        waitUntil(() -> text(limits, R.id.et_day_limit).equals("200"));
        assertEquals("50", text(limits, R.id.et_once_limit));

        tap(limits.findViewById(R.id.layout_limit_child));
        Intent choose = nextStarted();
        LimitChildActivity children = open(choose);
        ListView rows = children.findViewById(R.id.list_view);
        // Picking the second row and confirming returns student 102. The result is delivered
        // between pause and resume, the order in which a returning screen receives it.
        tap(rows.getChildAt(1).findViewById(R.id.text_userName));
        tap(children.findViewById(R.id.tv_title_right));
        screen.pause();
        shadowOf(limits).receiveResult(choose, Activity.RESULT_OK, shadowOf(children).getResultIntent());
        screen.resume();
        assertEquals("李小红", text(limits, R.id.tv_child));

        ((EditText) limits.findViewById(R.id.et_day_limit)).setText("300");
        ((EditText) limits.findViewById(R.id.et_once_limit)).setText("60");
        ((EditText) limits.findViewById(R.id.et_once_in_day)).setText("3");
        Thread.sleep(1000); // FastClickGuard: a second tap within a second is ignored
        tap(limits.findViewById(R.id.btn_confirm_limit));
        waitUntil(() -> "李小红的限额设置成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saving 300 a day, 60 a time and 3 times a day gives a toast naming the child, and the
        // server record for 102 holds them.
        JsonObject saved = server.db().find("cardLimits", "studentId", "102");
        assertEquals(300, saved.get("maxMoneyPerDay").getAsInt());
        assertEquals(3, saved.get("maxTimesPerDay").getAsInt());

        Thread.sleep(1000);
        // Cancelling empties the form and leaves no limit on the server for 102.
        tap(limits.findViewById(R.id.btn_cancel_limit));
        waitUntil(() -> text(limits, R.id.et_day_limit).isEmpty());
        assertNull(OkHttpClientProvider.apiService.getChargeLimit("102").execute().body().getDetail());
    }

    @Test
    public void aLimitOutOfRangeIsRefused() throws Exception {
        child(0);
        LimitChargeActivity limits = Robolectric.buildActivity(LimitChargeActivity.class).setup().get();
        waitUntil(() -> text(limits, R.id.et_day_limit).equals("200"));
        ((EditText) limits.findViewById(R.id.et_once_limit)).setText("1001");
        // A per-use limit of 1001 shows the range warning and hides confirm. The direct API call
        // with a 6000 daily limit also gets a non-zero code.
        assertEquals(View.VISIBLE, limits.findViewById(R.id.tv_once_limit).getVisibility());
        assertEquals(View.GONE, limits.findViewById(R.id.btn_confirm_limit).getVisibility());
        // The server keeps the same bounds.
        assertNotEquals(0, OkHttpClientProvider.apiService.setChargeLimit("101", "6000", "50", "5",
                "6200000000000000101").execute().body().getCode());
    }
}
