/*
 * Robolectric tests of the wallet and gift screens. Most tests first set up accounts, coins and
 * gifts through the signed server calls borrowed from ChatJobsTest, launch a screen through host,
 * click its views and call host.settle() after each click. They then check both what the screen
 * shows and what the server reports. The server queries (coin balance, gift, detail and withdrawal
 * lists) show that a click changed stored data and not only the list on screen. The helpers at the
 * end lay out RecyclerViews so their rows can be clicked, find the gift list of a given type, and
 * supply the coins and real-name data the withdrawal cases need.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevan.leying.activity.ChargeWithdrawalActivity;
import com.sellevan.leying.activity.GiftActivity;
import com.sellevan.leying.activity.IdentityAuthActivity;
import com.sellevan.leying.activity.WalletActivity;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.fragment.AccountDetailFragment;
import com.sellevan.leying.fragment.AccountDetailMoreFragment;
import com.sellevan.leying.fragment.GiftListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import static com.sellevan.leying.ChatJobsTest.first;
import static com.sellevan.leying.ChatJobsTest.loginApp;
import static com.sellevan.leying.ChatJobsTest.payCoins;
import static com.sellevan.leying.ChatJobsTest.signed;
import static com.sellevan.leying.ChatJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobsTest extends AppTest {

    // ---------------------------------------------------------------- jobs

    /** A list whose load is refused shows the server's message in place of its rows. */
    @Test
    public void listShowsItsLoadError() {
        // No loginApp() call comes first, so the gift list's load is refused and its message, not
        // rows, must appear among the screen's texts.
        Activity gifts = host.launch(GiftActivity.class, new Intent());
        assertTrue(AppHost.texts(gifts).contains("请先登录"));
    }

    /** 6.1: received and sent gifts: delete a received one, confirm one sent and withdraw another. */
    @Test
    public void receivedAndSentGifts() throws IOException {
        JSONObject me = loginApp();
        JSONObject other = user();
        // Paying 6 credits 60 coins: walletView shows 50 left after paying 6 and sending gift "1",
        // and a cost of 10 for that gift.
        payCoins(me, "6");
        payCoins(other, "6");
        sendGift(me, other, "1");
        sendGift(me, other, "2");
        // The gift the other user sends back is the single row expected in the received list
        // below.
        sendGift(other, me, "1");
        Activity gifts = host.launch(GiftActivity.class, new Intent());

        RecyclerView received = list(gifts, GiftListFragment.TYPE_RECEIVE);
        assertEquals(1, data(received));
        row(received, 0).performClick();
        host.settle();
        clickDialog("删除礼物");
        assertEquals(0, data(received));
        // The server list is checked as well, so a row removed only from the adapter would fail
        // here.
        assertEquals(0, signed(me, "message/receiveGiftList").getJSONArray("data").size());

        ((ViewPager) gifts.findViewById(R.id.viewpager)).setCurrentItem(1);
        host.settle();
        RecyclerView sent = list(gifts, GiftListFragment.TYPE_SEND);
        assertEquals(2, data(sent));
        // Row 1 is expected to be gift "1": confirming it raises the other user from 50 (60 paid
        // less the 10 it sent) to 60.
        row(sent, 1).findViewById(R.id.btn_send).performClick();
        host.settle();
        assertEquals(60, coin(other));
        row(sent, 0).findViewById(R.id.btn_withdrawal).performClick();
        host.settle();
        clickDialog("撤回");
        // The 60 coins bought, less the 30 the two sent gifts cost, plus 16 returned by
        // withdrawing row 0, gives 46; deleting the received gift changed nothing.
        assertEquals(60 - 30 + 16, coin(me));
        row(sent, 0).performClick();
        host.settle();
        clickDialog("删除礼物");
        assertEquals(1, data(sent));
    }

    /** 6.2: the wallet shows the balance, what came in and went out, and opens its notice page. */
    @Test
    public void walletView() throws IOException {
        JSONObject me = loginApp();
        JSONObject other = user();
        payCoins(me, "6");
        sendGift(me, other, "1");
        Activity wallet = host.launch(WalletActivity.class, new Intent());
        // 60 coins paid for, less 10 for gift "1", leaves 50; today's cost is that 10, and nothing
        // was received.
        assertEquals("50", text(wallet, R.id.tv_coin));
        assertEquals("10", text(wallet, R.id.tv_today_cost_coin));
        assertEquals("0", text(wallet, R.id.tv_today_receive_coin));
        wallet.findViewById(R.id.topbar_right_text).performClick();
        host.settle();
        assertTrue(host.top() instanceof WebViewActivity);
    }

    /** 6.3: topping up with Alipay: the billing answers unpaid, the app says so, no coins arrive and no charge is listed. */
    @Test
    public void topUpWithAlipayEndsUnpaid() throws IOException {
        JSONObject me = loginApp();
        Activity wallet = host.launch(WalletActivity.class, new Intent());
        wallet.findViewById(R.id.wrap_wallet_charge).performClick();
        host.settle();
        Activity charge = host.top();
        assertTrue(charge instanceof ChargeWithdrawalActivity);
        // A fresh login has no coins, and the charge button offers 30 by default.
        assertEquals("0红币", text(charge, R.id.tv_remain_coin));
        assertEquals("支付 \u00A530", text(charge, R.id.btn_charge));
        charge.findViewById(R.id.btn_charge).performClick();
        host.settle();
        // The PayTask stub always answers with status 6001, so the app reports that code and the
        // charge screen stays open.
        assertTrue(ShadowToast.showedToast("支付失败 6001"));
        assertFalse(charge.isFinishing());
        assertEquals(0, coin(me));
        assertEquals("0", text(wallet, R.id.tv_coin));

        charge.findViewById(R.id.topbar_right_text).performClick();
        host.settle();
        // The history opened from the charge screen lists no charge, since the payment never
        // completed.
        assertEquals(0, data(first(ChatJobsTest.find((FragmentActivity) charge, AccountDetailFragment.class).getView(), RecyclerView.class)));
    }

    /** 6.4: withdrawing needs real-name authentication; then bind Alipay and withdraw received coins. */
    @Test
    public void withdrawToABoundAlipayAccount() throws IOException {
        JSONObject me = loginApp();
        Activity wallet = host.launch(WalletActivity.class, new Intent());
        wallet.findViewById(R.id.wrap_wallet_withdrawal).performClick();
        host.settle();
        // Before authenticate() the withdrawal entry only offers the real-name dialog; accepting
        // it opens IdentityAuthActivity, which is closed again.
        clickDialog("去认证");
        assertTrue(host.top() instanceof IdentityAuthActivity);
        host.back();

        authenticate(me);
        // authenticate() changes the account only on the server, so the signed-in user held by
        // Auth is reloaded before the withdrawal entry is tried again.
        Auth.getInstance().onLogin(signed(me, "account/autologin").getJSONObject("data"));  // as the next start signs in
        // 109 coins received leave 9 after the 100 withdrawn below, and the account reaches the
        // 100-coin minimum.
        receiveCoins(me, 109);
        wallet.findViewById(R.id.wrap_wallet_withdrawal).performClick();
        host.settle();
        Activity withdrawal = host.top();
        assertTrue(withdrawal instanceof ChargeWithdrawalActivity);
        assertEquals("109红币", text(withdrawal, R.id.tv_remain_coin));
        // No Alipay account is bound yet, so the screen shows its no-account view until one is
        // entered below.
        assertEquals(View.VISIBLE, withdrawal.findViewById(R.id.tv_no_account).getVisibility());

        withdrawal.findViewById(R.id.account_wrap).performClick();
        host.settle();
        // The prompt names the person given to authenticate(), so it comes from the reloaded
        // real-name data.
        assertEquals("请输入实名认证的张三支付宝账号", text(withdrawal, R.id.tv_sub_title));
        ((EditText) withdrawal.findViewById(R.id.et_alipay)).setText("me@alipay.test");
        withdrawal.findViewById(R.id.btn_ok).performClick();
        host.settle();
        assertEquals("me@alipay.test", text(withdrawal, R.id.tv_alipay));

        ((EditText) withdrawal.findViewById(R.id.et_coin)).setText("100");
        // The exchange line follows the typed amount: 100 coins are shown as 10 yuan.
        assertEquals("=10元", text(withdrawal, R.id.tv_exchange_money));
        withdrawal.findViewById(R.id.btn_withdrawal).performClick();
        host.settle();
        clickDialog("确认提现");
        assertTrue(ShadowToast.showedToast("提现申请已提交"));
        assertTrue(withdrawal.isFinishing());
        // Handing the finished screen's result code to the wallet is what lets it show the pending
        // withdrawal in its hint.
        shadowOf(wallet).receiveResult(withdrawal.getIntent(), shadowOf(withdrawal).getResultCode(), null);  // as Android hands the result back
        host.settle();
        assertEquals("100红币提现中", text(wallet, R.id.tv_withdrawal_hint));
        // 109 received less the 100 in the pending withdrawal leaves 9 on the server.
        assertEquals(9, coin(me));
    }

    /** 6.5: account, charge and withdrawal history: each lists, opens a detail and deletes. */
    @Test
    public void historyListsDetailsAndDeletes() throws IOException {
        JSONObject me = loginApp();
        payCoins(me, "6");
        Activity wallet = host.launch(WalletActivity.class, new Intent());
        wallet.findViewById(R.id.wrap_wallet_account).performClick();
        host.settle();
        // The account history opens as an AccountDetailFragment inside the wallet activity, so it
        // is looked up there rather than as a new activity.
        RecyclerView account = first(ChatJobsTest.find((FragmentActivity) wallet, AccountDetailFragment.class).getView(), RecyclerView.class);
        // The one entry is the 6 paid above.
        assertEquals(1, data(account));
        row(account, 0).performClick();
        host.settle();
        AccountDetailMoreFragment detail = ChatJobsTest.find((FragmentActivity) wallet, AccountDetailMoreFragment.class);
        // The texts are passed as the assertion message, so a failure prints what the detail did
        // show.
        assertTrue(ChatJobsTest.texts(detail.getView()).toString(), ChatJobsTest.texts(detail.getView()).contains("¥6"));
        // A charge entry has no withdrawal section.
        assertEquals(View.GONE, detail.getView().findViewById(R.id.withdrawal_wrap).getVisibility());
        // Going back leaves the detail fragment so the account list's row can be clicked again.
        host.back();
        // In these histories a long click offers deletion; in the gift lists a plain click does.
        row(account, 0).performLongClick();
        host.settle();
        clickDialog("删除明细");
        assertEquals(0, data(account));
        assertEquals(0, signed(me, "withdrawal/accountDetailList").getJSONArray("data").size());

        // the charge screen's history: the paid order, deleted from there
        Activity charge = host.launch(ChargeWithdrawalActivity.class, ChargeWithdrawalActivity.getChargeIntent(wallet));
        charge.findViewById(R.id.topbar_right_text).performClick();
        host.settle();
        RecyclerView charges = first(ChatJobsTest.find((FragmentActivity) charge, AccountDetailFragment.class).getView(), RecyclerView.class);
        assertEquals(1, data(charges));
        row(charges, 0).performLongClick();
        host.settle();
        clickDialog("删除记录");
        assertEquals(0, data(charges));

        // the withdrawal screen's history: the applied withdrawal and its detail
        authenticate(me);
        receiveCoins(me, 109);
        // The withdrawal is applied through the server, not the screen, so its history has one
        // entry to list.
        signed(me, "withdrawal/withdrawalApply", "coin", "100", "alipay", "me@alipay.test");
        Activity withdrawal = host.launch(ChargeWithdrawalActivity.class, ChargeWithdrawalActivity.getWithdrawalIntent(wallet, null));
        withdrawal.findViewById(R.id.topbar_right_text).performClick();
        host.settle();
        RecyclerView withdrawals = first(ChatJobsTest.find((FragmentActivity) withdrawal, AccountDetailFragment.class).getView(), RecyclerView.class);
        assertEquals(1, data(withdrawals));
        row(withdrawals, 0).performClick();
        host.settle();
        View more = ChatJobsTest.find((FragmentActivity) withdrawal, AccountDetailMoreFragment.class).getView();
        // The detail of a withdrawal names the Alipay account it was paid to and its applied
        // state.
        assertTrue(ChatJobsTest.texts(more).toString(), ChatJobsTest.texts(more).contains("me@alipay.test"));
        assertTrue(ChatJobsTest.texts(more).contains("已申请提现"));
    }

    // ---------------------------------------------------------------- rules

    /** The withdrawal screen's own checks: an amount below the minimum or above what may be withdrawn never reaches the server. */
    @Test
    public void withdrawalLimitsAreCheckedBeforeSending() throws IOException {
        JSONObject me = loginApp();
        authenticate(me);
        receiveCoins(me, 109);
        // The account is bound through the server so that the amount checks below are reached.
        signed(me, "withdrawal/bindAlipay", "alipay", "me@alipay.test");
        Intent intent = ChargeWithdrawalActivity.getWithdrawalIntent(host.launch(WalletActivity.class, new Intent()), null);
        Activity withdrawal = host.launch(ChargeWithdrawalActivity.class, intent);
        ((EditText) withdrawal.findViewById(R.id.et_coin)).setText("99");
        withdrawal.findViewById(R.id.btn_withdrawal).performClick();
        host.settle();
        // 99 is below the 100-coin minimum.
        assertTrue(ShadowToast.showedToast("最低提现红币为100红币"));
        ((EditText) withdrawal.findViewById(R.id.et_coin)).setText("110");
        withdrawal.findViewById(R.id.btn_withdrawal).performClick();
        host.settle();
        // 110 is above the 109 coins received.
        assertTrue(ShadowToast.showedToast("输入的红币超过可提现红币"));
        // An empty server list shows that neither amount was sent.
        assertEquals(0, signed(me, "withdrawal/withdrawalList").getJSONArray("data").size());
    }

    /** A sent gift already confirmed elsewhere (the chat header) cannot be withdrawn from the list: the refusal shows, no refund. */
    @Test
    public void withdrawingAGiftAlreadyConfirmedIsRefused() throws IOException {
        JSONObject me = loginApp();
        JSONObject other = user();
        payCoins(me, "6");
        String id = sendGift(me, other, "1");
        Activity gifts = host.launch(GiftActivity.class, new Intent());
        ((ViewPager) gifts.findViewById(R.id.viewpager)).setCurrentItem(1);
        host.settle();
        RecyclerView sent = list(gifts, GiftListFragment.TYPE_SEND);
        // The confirmation goes through the server after the list has loaded, so the list still
        // offers the withdraw button for this gift.
        signed(me, "message/confirmSendGift", "sendGiftId", id);
        row(sent, 0).findViewById(R.id.btn_withdrawal).performClick();
        host.settle();
        clickDialog("撤回");
        assertTrue(ShadowToast.showedToast("礼物已处理"));
        // me keeps 60 less the 10 the gift cost, with no refund; the other user had no coins and
        // now holds the 10 from the confirmed gift.
        assertEquals(50, coin(me));
        assertEquals(10, coin(other));
    }

    // ---------------------------------------------------------------- helpers

    private static String sendGift(JSONObject from, JSONObject to, String giftId) throws IOException {
        // The receiver is addressed by its rongCloudId; the id of the new sent gift is returned
        // for later confirmation.
        return signed(from, "message/sendGift", "giftId", giftId, "count", "1", "BRongCloudId", to.getString("rongCloudId"))
                .getJSONObject("data").getString("id");
    }

    /** Another user pays, gives this user gifts worth the coins and confirms them. */
    private static void receiveCoins(JSONObject me, int coins) throws IOException {
        JSONObject giver = user();
        payCoins(giver, "30");
        // Only 109 is supported: gifts "3" and "1" are sent and confirmed, and any other amount
        // sends no gift and leaves the balance unchanged.
        for (String gift : coins == 109 ? new String[]{"3", "1"} : new String[0])
            signed(giver, "message/confirmSendGift", "sendGiftId", sendGift(giver, me, gift));
    }

    private static void authenticate(JSONObject user) throws IOException {
        // Fixed test identity data; the name is the one the withdrawal screen later shows.
        signed(user, "personal/authentication", "name", "张三", "identityNumber", "110101199001011234",
                "identityCardA", "a", "identityCardB", "b", "identityCardHold", "c");
    }

    private static int coin(JSONObject user) throws IOException {
        // Reads the balance from the server, independent of any screen.
        return signed(user, "message/getCoin").getJSONObject("data").getIntValue("coin");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int data(RecyclerView list) {
        // Counts the adapter's data items, so header views are never included.
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    /** The row of the item at this data index, as laid out now (a layout pass is forced: nothing draws frames here). */
    static View row(RecyclerView list, int index) {
        // Rows are bound only by a layout pass, so the list is measured and laid out at 720 by
        // 1280; a row that does not fit in that height has no view holder, and the lookup below
        // throws a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // The adapter position is the data index plus the header count, since headers come first.
        return list.findViewHolderForAdapterPosition(((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount() + index).itemView;
    }

    private static RecyclerView list(Activity activity, int type) {
        // Returns the first GiftListFragment of the requested type among all of the activity's
        // fragments, and fails the test if there is none.
        for (Fragment f : AppHost.all(activity))
            if (f instanceof GiftListFragment && ((GiftListFragment) f).getCurrentType() == type)
                return first(f.getView(), RecyclerView.class);
        throw new AssertionError("no gift list " + type);
    }

    private void clickDialog(String text) {
        // Shared with ChatJobsTest so both suites pick dialog buttons the same way.
        ChatJobsTest.clickDialogIn(host, text);
    }
}
