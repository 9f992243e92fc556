/*
 * Exercises the wallet screens for user 1 against the test server: the balance shown, the link to
 * pay management, a recharge of 50 with and without WeChat installed, a balance reload after a
 * failed load, and the two tabs of the bill. openWallet logs in and waits until the balance text
 * is filled, so every later step starts from a loaded wallet. The recharge test plays the payment
 * platform itself with platformSaysPaid, then answers as WeChat with weChatAnswers, and checks
 * both the server's order and the screens the app opens. rows reaches past the list's header
 * wrapper to the adapter that holds a bill tab's rows.
 */
package com.company.lepay.wallet;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.company.lepay.R;
import com.company.lepay.model.entity.ChargeDetail;
import com.company.lepay.testing.AppTest;
import com.company.lepay.ui.activity.ChargeResultActivity;
import com.company.lepay.ui.activity.PaymentActivity;
import com.company.lepay.ui.activity.PrepareChargeWalletActivity;
import com.company.lepay.ui.activity.WalletDetailActivity;
import com.company.lepay.ui.activity.WalletManagerActivity;
import com.company.lepay.ui.adapter.ChargeDetailAdapter;
import com.company.lepay.ui.fragment.ChargeDetailFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet screen: balance, pay management, recharge order and the bill. */
public class WalletTest extends AppTest {

    private WalletManagerActivity openWallet() throws Exception {
        login("13800000001", "abc123");
        final WalletManagerActivity wallet = open(new Intent(app, WalletManagerActivity.class));
        // The balance text is filled only once the server answers; checks made earlier would see
        // an empty field.
        waitUntil(() -> ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).length() > 0);
        return wallet;
    }

    @Test
    public void balanceAndPayManagement() throws Exception {
        WalletManagerActivity wallet = openWallet();
        // 128.50 is user 1's seeded balance, searched for among all visible texts.
        assertTrue(texts(wallet.getWindow().getDecorView()).contains("128.50"));
        wallet.findViewById(R.id.tv_pay_management).performClick();
        // In this flow the pay management link leads to the payment code screen.
        assertEquals(PaymentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Shared recharge start: from the wallet's charge link, enters 50 on the prepare screen and
     * presses charge. The prepare screen is returned so the caller can wait on it; what follows
     * depends on whether WeChat is installed.
     */
    private PrepareChargeWalletActivity rechargeFifty() throws Exception {
        openWallet().findViewById(R.id.tv_charge).performClick();
        PrepareChargeWalletActivity prepare = open(nextStarted());
        ((EditText) prepare.findViewById(R.id.et_amount)).setText("50");
        prepare.findViewById(R.id.btn_charge).performClick();
        return prepare;
    }

    @Test
    public void aRechargeWithoutWeChatIsToldSoAndCreatesNoOrder() throws Exception {
        rechargeFifty();
        // The toast is read at once, with no wait, and the server must hold no walletOrders entry.
        assertEquals("亲，请您先安装微信客户端哦!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.db().list("walletOrders").size());
    }

    @Test
    public void aRechargeGoesToWeChatAndThePlatformsNoticeCreditsTheWalletOnce() throws Exception {
        // Installed before the charge click, so the recharge goes on to WeChat instead of stopping
        // at the toast.
        installWeChat();
        final PrepareChargeWalletActivity prepare = rechargeFifty();
        // The prepare screen finishing marks that the order was created on the server.
        waitUntil(prepare::isFinishing);
        JsonObject order = server.db().find("walletOrders", "userId", "1");
        // The new order starts unpaid, with a pending recharge record written alongside it.
        assertEquals("unpaid", order.get("status").getAsString());
        assertEquals("待支付", server.db().find("walletRecords", "way", "在线充值").get("status").getAsString());

        // The payment platform (this test) tells the server the order is paid, twice; then WeChat answers the app.
        platformSaysPaid("walletNotify", order.get("sno").getAsString());
        // The second notice for the same sno must not credit again: the balance checked below is
        // 128.50 + 50 = 178.50, not 228.50.
        platformSaysPaid("walletNotify", order.get("sno").getAsString());
        // errCode 0 is WeChat's success code and extData "Wallet" marks a wallet recharge; the app
        // is expected to answer with ChargeResultActivity of type 1.
        Intent result = weChatAnswers(0, "Wallet");
        assertEquals(ChargeResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1, result.getIntExtra("type", -1));

        WalletManagerActivity wallet = openWallet();
        assertEquals("178.50", ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).getText().toString());
        wallet.findViewById(R.id.tv_bill).performClick();
        WalletDetailActivity bill = open(nextStarted());
        // The bill's fragment at index 1 is the recharge tab; index 0 is spending, as the paging
        // test also relies on.
        final ChargeDetailFragment recharge = (ChargeDetailFragment) bill.getSupportFragmentManager().getFragments().get(1);
        // The three seeded recharge rows plus the new one make 4, with the new recharge first and
        // shown as succeeded.
        waitUntil(() -> rows(recharge).getCount() == 4);
        assertEquals("在线充值", rows(recharge).getItems().get(0).getWay());
        assertEquals("成功", rows(recharge).getItems().get(0).getStatus());
    }

    @Test
    public void rechargeWorksAgainOnceTheBalanceReloads() throws Exception {
        login("13800000001", "abc123");
        // Without a balance field the first load fails; the toast shows that the failure has
        // arrived.
        server.db().find("wallets", "userId", "1").remove("balance");
        final WalletManagerActivity wallet = open(new Intent(app, WalletManagerActivity.class));
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Restores the seeded data, balance included, so the refresh can succeed.
        server.reset();
        // The refresh goes through the activity's menu handler with the toolbar's refresh item.
        wallet.onMenuItemClick(((Toolbar) wallet.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_refresh));
        waitUntil(() -> ((TextView) wallet.findViewById(R.id.tv_wallet_balance)).length() > 0);
        wallet.findViewById(R.id.tv_charge).performClick();
        // After a successful reload, charging opens the prepare screen again.
        assertEquals(PrepareChargeWalletActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static ChargeDetailAdapter rows(ChargeDetailFragment tab) {
        // The list view wraps its adapter in a HeaderViewListAdapter, as Android does when a list
        // has headers or footers; the real rows sit in the wrapped ChargeDetailAdapter.
        return (ChargeDetailAdapter) ((HeaderViewListAdapter) ((ListView) tab.getView().findViewById(R.id.list_view)).getAdapter()).getWrappedAdapter();
    }

    @Test
    public void billKeepsSpendingAndRechargeApartAndPages() throws Exception {
        openWallet().findViewById(R.id.tv_bill).performClick();
        WalletDetailActivity bill = open(nextStarted());
        final ChargeDetailFragment spending = (ChargeDetailFragment) bill.getSupportFragmentManager().getFragments().get(0);
        final ChargeDetailFragment recharge = (ChargeDetailFragment) bill.getSupportFragmentManager().getFragments().get(1);
        // The first page holds 10 spending rows; the recharge tab holds its 3 seeded rows.
        waitUntil(() -> rows(spending).getCount() == 10 && rows(recharge).getCount() == 3);
        for (ChargeDetail d : rows(spending).getItems()) {
            // Each row in the spending tab must be a spending kind, and each in the recharge tab a
            // recharge kind.
            assertTrue(d.getWay(), d.getWay().endsWith("消费"));
        }
        for (ChargeDetail d : rows(recharge).getItems()) {
            assertTrue(d.getWay(), d.getWay().endsWith("充值"));
        }
        // The second page starts a new month (October): its first row shows that month's title.
        spending.onLoadMore();
        // Loading more adds 2 rows to the spending tab, so 10 + 2 = 12.
        waitUntil(() -> rows(spending).getCount() == 12);
        // Index 10 is the first row of the second page; a null convertView makes the adapter build
        // a fresh row view.
        View row = rows(spending).getView(10, null, null);
        // Its month title must be visible because the month changes at that row.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_title).getVisibility());
    }
}
