package com.sellevan.leying;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ChargeActivity;
import com.sellevan.leying.activity.ChargeHistoryActivity;
import com.sellevan.leying.activity.ConversationActivity;
import com.sellevan.leying.activity.WithdrawalActivity;
import com.sellevan.leying.activity.WithdrawalApplyActivity;
import com.sellevan.leying.activity.WithdrawalHistoryActivity;
import com.sellevan.leying.dialog.SendGiftDialog;
import com.sellevan.leying.helper.GiftHelper;
import com.sellevan.leying.logic.LoginHelper;
import com.tornerio.frame.module.http.HttpCallBack;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

import static com.sellevan.leying.ChatJobsTest.first;
import static com.sellevan.leying.ChatJobsTest.payCoins;
import static com.sellevan.leying.ChatJobsTest.texts;
import static com.sellevan.leying.ChatJobsTest.user;
import static com.sellevan.leying.OldArtistJobsTest.confirm;
import static com.sellevan.leying.OldArtistJobsTest.listDialog;
import static com.sellevan.leying.OldArtistJobsTest.longPress;
import static com.sellevan.leying.OldArtistJobsTest.name;
import static com.sellevan.leying.OldArtistJobsTest.popup;
import static com.sellevan.leying.OldArtistJobsTest.text;
import static com.sellevan.leying.OldArtistJobsTest.uid;
import static com.sellevan.leying.OldArtistJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older version's chat gift, top-up and withdrawal jobs, on the stand-in server's /index.php/api/ paths. */
public class OldChatJobsTest extends AppTest {

    /** The older login is a static singleton too: later tests start logged out. */
    @After
    public void oldLogout() {
        // Without this, the next test would start logged in as this test's user.
        ReflectionHelpers.setField(LoginHelper.getInstance(), "userEntity", null);
    }

    /** In a chat I send a gift from the panel, then confirm it in its status dialog and withdraw a second one (40% back). */
    @Test
    public void giftPanelSendConfirmWithdraw() throws IOException {
        JSONObject she = user();
        JSONObject me = oldLogin();
        // payCoins with "6" gives 60 coins: the first gift then leaves 50, and a refused gift
        // later leaves the balance at 60.
        payCoins(me, "6");
        Activity chat = chat(she);
        sendFirstGift(chat);
        until(host, () -> ShadowToast.showedToast("礼物已送出, 等待你确认"));
        JSONArray sent = signed(me, "message/sendGiftList").getJSONArray("data");
        assertEquals(1, sent.size());
        // The first gift (玫瑰 x 1) costs 10 coins: 60 − 10 = 50.
        assertEquals(50, coin(me));
        // The app's cached balance must also reach 50, not only the server's.
        until(host, () -> LoginHelper.getInstance().getUserEntity().coin == 50);

        SendGiftDialog status = giftDialog(chat, sent.getJSONObject(0).getString("id"));
        assertEquals("玫瑰 x 1", ((TextView) status.findViewById(R.id.gift_title)).getText().toString());
        assertTrue(((TextView) status.findViewById(R.id.gift_hint)).getText().toString().startsWith("未确认送出"));
        status.findViewById(R.id.btn_confirm_send).performClick();
        // Confirming the send credits the receiver with the 10 coins.
        until(host, () -> coin(she) == 10);

        // The second gift, giftId 2, is sent straight through the API; it costs 20 coins.
        String second = signed(me, "message/sendGift", "giftId", "2", "count", "1", "BRongCloudId", she.getString("rongCloudId"))
                .getJSONObject("data").getString("id");
        giftDialog(chat, second).findViewById(R.id.btn_withdraw).performClick();
        host.settle();
        confirm(host);
        // Withdrawing returns 40 % of the 20 coins, which is 8: 50 − 20 + 8 = 38.
        until(host, () -> coin(me) == 50 - 20 + 8);
    }

    /** The chat menu knows whom I blocked (Talk/isBlack), unblocks and blocks by IM id (Talk/black), views her profile (Talk/getUid); blocked by her, my gift becomes a notice. */
    @Test
    public void chatMenuBlockAndProfile() throws IOException {
        JSONObject she = user();
        JSONObject me = oldLogin();
        signed(me, "message/black", "id", uid(she), "black", "1");
        Activity chat = chat(she);
        // The menu is reopened on each round until the loaded block state shows 取消拉黑 in it.
        until(host, () -> {
            chat.findViewById(R.id.iv_title_right).performClick();
            return OldArtistJobsTest.popupTexts().contains("取消拉黑");
        });
        popup(host, "取消拉黑");
        until(host, () -> ShadowToast.showedToast("已移出黑名单"));
        assertFalse(signed(me, "message/blackDetail", "id", uid(she)).getJSONObject("data").getBooleanValue("isBlack"));
        chat.findViewById(R.id.iv_title_right).performClick();
        popup(host, "拉黑 TA");
        until(host, () -> ShadowToast.showedToast("已加入黑名单"));
        assertTrue(signed(me, "message/blackDetail", "id", uid(she)).getJSONObject("data").getBooleanValue("isBlack"));
        chat.findViewById(R.id.iv_title_right).performClick();
        popup(host, "查看资料");
        until(host, () -> host.top() instanceof ArtistActivity);

        // She blocks me by my user id, taken from the singleton's current user.
        signed(she, "message/black", "id", LoginHelper.getInstance().getUserEntity().id, "black", "1");
        payCoins(me, "6");
        // Going back leaves her profile and returns to the chat.
        host.back();
        sendFirstGift(chat);
        until(host, () -> texts(chat.findViewById(R.id.rong_container)).contains("对方拒绝接收你的礼物"));
        // The refused gift costs nothing: the 60 coins topped up stay.
        assertEquals(60, coin(me));
        String[] said = new String[1];  // the older IM hook asks before each message (Talk/canSendMessage)
        // The null-argument HttpCallBack records the message handed to wrongCode, which carries
        // the refusal.
        com.sellevan.leying.rong.RongMyContext.getInstance().canSend(new HttpCallBack(null) {
            @Override
            protected void wrongCode(int code, String msg) {
                said[0] = msg;
            }
        }, she.getString("rongCloudId"));
        until(host, () -> "对方拒绝接收你的消息".equals(said[0]));
    }

    /** Top-up: the options and balance show; Alipay answers unpaid, so no coins come; paid (set here), the check adds them; the history deletes a record. */
    @Test
    public void topUpAndChargeHistory() throws IOException {
        JSONObject me = oldLogin();
        Activity charge = host.launch(ChargeActivity.class, new Intent());
        GridView options = charge.findViewById(R.id.gv_selection);
        // The top-up grid holds four preset amounts; index 1 is the 30 元 option.
        until(host, () -> options.getAdapter().getCount() == 4);
        assertEquals("0", text(charge, R.id.tv_current_coin));
        options.getAdapter().getView(1, null, options).findViewById(R.id.common_pay_money_wrapper).performClick();
        assertEquals("已选择 30 元", text(charge, R.id.tv_selection_hint));
        charge.findViewById(R.id.btn_charge).performClick();
        // Alipay answers 6001, so no coins are added and the screen stays open.
        until(host, () -> ShadowToast.showedToast("支付失败 6001"));
        assertEquals(0, coin(me));
        assertFalse(charge.isFinishing());

        ((EditText) charge.findViewById(R.id.et_input_money)).setText("8");
        // A typed amount of 8 元 converts at 10 coins per 元 into 80, the same rate as 30 元 to 300.
        assertEquals("影红币: 80", text(charge, R.id.tv_edit_hint));
        charge.findViewById(R.id.btn_charge).performClick();
        // Both attempts left an order, the unpaid 30 元 one and the 8 元 one.
        until(host, () -> orders(me).size() == 2);
        // orders lists the newest first, so index 0 is the 8 元 order. It is marked paid, and then
        // the private verifyOrder is called by reflection.
        markPaid(orders(me).get(0).getString("orderId"));
        ReflectionHelpers.callInstanceMethod(charge, "verifyOrder");
        // A successful check finishes the screen and adds 80 coins on the server and in the
        // singleton.
        until(host, charge::isFinishing);
        assertEquals(80, coin(me));
        assertEquals(80, LoginHelper.getInstance().getUserEntity().coin);

        Activity history = host.launch(ChargeHistoryActivity.class, new Intent());
        ListView list = first(history.getWindow().getDecorView(), ListView.class);
        until(host, () -> texts(list).contains("¥ 30.0   300 金币"));
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("¥ 8.0   80 金币", "已支付", "未支付")));
        longPress(host, list, "¥ 30.0   300 金币");
        listDialog(host, "删除记录");
        confirm(host);
        // Deleting the 30 元 record leaves only the paid 80-coin order.
        until(host, () -> orders(me).size() == 1);
        assertEquals(80, orders(me).get(0).getIntValue("coin"));
    }

    /** Withdrawing needs coins received: then all of them go to the bank card given; the history lists and deletes it. */
    @Test
    public void withdrawToBankCard() throws IOException {
        JSONObject giver = user();
        // The giver gets 300 coins to pay for the two gifts below.
        payCoins(giver, "30");
        JSONObject me = oldLogin();
        Activity w = host.launch(WithdrawalActivity.class, new Intent());
        // A new user has received nothing, so the hint reports too few coins and the apply button
        // is hidden.
        until(host, () -> text(w, R.id.tv_withdrawal_hint).startsWith("可提现红币不足"));
        assertEquals(View.GONE, w.findViewById(R.id.btn_apply).getVisibility());

        // Two gifts of giftId 3 are sent to me and confirmed, which makes 198 coins withdrawable.
        for (int i = 0; i < 2; i++) {
            String g = signed(giver, "message/sendGift", "giftId", "3", "count", "1", "BRongCloudId", me.getString("rongCloudId"))
                    .getJSONObject("data").getString("id");
            signed(giver, "message/confirmSendGift", "sendGiftId", g);
        }
        // A fresh screen is launched because the first one loaded its balance before the gifts
        // arrived.
        Activity w2 = host.launch(WithdrawalActivity.class, new Intent());
        until(host, () -> "198".equals(text(w2, R.id.tv_current_coin)));
        w2.findViewById(R.id.btn_apply).performClick();
        host.settle();
        Activity apply = host.top();
        assertTrue(apply instanceof WithdrawalApplyActivity);
        // The application takes the whole withdrawable balance, 198, with no amount field.
        assertEquals("提现金币: 198", text(apply, R.id.tv_coin_hint));
        int[] fields = {R.id.et_name, R.id.et_bank_card_no, R.id.et_bank, R.id.et_contact};
        String[] values = {"李四", "6222020000001234", "工商银行", "13900000001"};
        for (int i = 0; i < 4; i++) ((EditText) apply.findViewById(fields[i])).setText(values[i]);
        apply.findViewById(R.id.btn_apply).performClick();
        // The success dialog appears only after the server answers, so the test waits for its
        // btn_sure.
        until(host, () -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure) != null);
        confirm(host);
        assertTrue(apply.isFinishing());
        JSONObject wd = signed(me, "withdrawal/withdrawalList").getJSONArray("data").getJSONObject(0);
        assertEquals(198, wd.getIntValue("coin"));
        // The account is stored as the bank name and the card number joined by one space.
        assertEquals("工商银行 6222020000001234", wd.getString("account"));
        assertEquals(0, coin(me));

        Activity history = host.launch(WithdrawalHistoryActivity.class, new Intent());
        ListView list = first(history.getWindow().getDecorView(), ListView.class);
        until(host, () -> texts(list).contains("提现 198 金币"));
        longPress(host, list, "提现 198 金币");
        listDialog(host, "删除记录");
        confirm(host);
        until(host, () -> !texts(list).contains("提现 198 金币"));
        assertEquals(0, signed(me, "withdrawal/withdrawalList").getJSONArray("data").size());
    }

    // ---------------------------------------------------------------- helpers

    /** The older chat screen with this user, opened as RongIM opens it. */
    private Activity chat(JSONObject with) {
        // Without the gift list loaded, the gift panel would have nothing to pick.
        GiftHelper.getInstance().fetchGiftIfNeed();  // as the home screen does
        host.settle();
        // The Uri mirrors a private conversation link, with targetId set to the other user's
        // rongCloudId.
        Uri uri = Uri.parse("rong://com.sellevan.leying/conversation/private?targetId=" + with.getString("rongCloudId") + "&title=" + name(with));
        return host.launch(ConversationActivity.class, new Intent(Intent.ACTION_VIEW, uri));
    }

    /** Opens the gift panel (the input bar's info button), picks the first gift and the number 1, and presses 赠送. */
    private void sendFirstGift(Activity chat) {
        assertFalse("the gift panel opens only from the input bar", chat.findViewById(R.id.wrapper_gift).isShown());
        // The input bar's 信息 button inside rong_container opens the gift panel.
        ChatJobsTest.byText(chat.findViewById(R.id.rong_container), "信息").performClick();
        assertTrue(chat.findViewById(R.id.wrapper_gift).isShown());
        // The panel's coin text must match the singleton's current balance.
        assertEquals(String.valueOf(LoginHelper.getInstance().getUserEntity().coin), text(chat, R.id.tv_coin));
        chat.findViewById(R.id.tv_number).performClick();
        popup(host, "1");
        GridView grid = first(chat.findViewById(R.id.gift_viewpager), GridView.class);
        // Clicking the first cell of the first grid page selects the first gift.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        chat.findViewById(R.id.btn_zeng_song).performClick();
        host.settle();
    }

    /** The status dialog of a sent gift, as a tap on the gift message opens it. */
    private SendGiftDialog giftDialog(Activity chat, String id) {
        // The call shows the status dialog at once, and the dialog fills in when the status
        // arrives.
        com.sellevan.leying.rong.RongMyContext.getInstance().fetchSendedGiftStatus(chat, id);
        SendGiftDialog d = (SendGiftDialog) ShadowDialog.getLatestDialog();
        // The dialog is ready once its loading overlay is gone and the title shows a count such as
        // "玫瑰 x 1".
        until(host, () -> d.findViewById(R.id.loading_wrapper).getVisibility() == View.GONE
                && ((TextView) d.findViewById(R.id.gift_title)).getText().toString().contains(" x "));
        return d;
    }

    static int coin(JSONObject user) {
        try {
            // IOException is rethrown unchecked so coin can be used inside until's BooleanSupplier
            // lambdas.
            return signed(user, "message/getCoin").getJSONObject("data").getIntValue("coin");
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> orders(JSONObject user) {
        // Keeps this user's orders that are not marked deleted. Inserting at index 0 puts the most
        // recently added order first.
        List<JSONObject> mine = new java.util.ArrayList<>();
        synchronized (server) { // the server adds orders under this lock on its own threads
            for (JSONObject o : (List<JSONObject>) ReflectionHelpers.getField(server, "orders"))
                if (o.getString("user").equals(user.getString("userId")) && !o.getBooleanValue("deleted")) mine.add(0, o);
        }
        return mine;
    }

    @SuppressWarnings("unchecked")
    static void markPaid(String no) {
        synchronized (server) {
            // Sets the paid flag on the matching order, under the same lock the server uses to add
            // orders.
            for (JSONObject o : (List<JSONObject>) ReflectionHelpers.getField(server, "orders"))
                if (no.equals(o.getString("orderId"))) o.put("paid", true);
        }
    }
}
