/*
 * Robolectric tests of the chat tab, private and group chats, gifts and blacklists, run against
 * the test server and the RongIM kit inside the app. The other party is a second account made
 * through the server's API. Its side of the conversation goes through the server's /im/send and
 * /im/poll endpoints: imSend plays messages in, and imPoll reads what the app delivered. Coins,
 * gifts and blacklist changes go through signed() API calls, while the screens are driven through
 * host with a settle() after each action. The view and fragment lookups are static helpers that
 * search their trees depth first.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistReportActivity;
import com.sellevan.leying.activity.RongPhotoActivity;
import com.sellevan.leying.activity.ChargeWithdrawalActivity;
import com.sellevan.leying.activity.ChatActivity;
import com.sellevan.leying.activity.ChatGroupActivity;
import com.sellevan.leying.activity.ChatGroupMoreProfileActivity;
import com.sellevan.leying.activity.ChatMoreProfileActivity;
import com.sellevan.leying.activity.ChatJuHeListActivity;
import com.sellevan.leying.activity.FollowFansBlackActivity;
import com.sellevan.leying.dialog.GiftSendDialog;
import com.sellevan.leying.activity.HomeActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.logic.PasswordHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.ui.CustomConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class ChatJobsTest extends AppTest {

    // ---------------------------------------------------------------- jobs

    /** 5.1: logged out the chat tab shows the login prompt; logged in, the conversation list and the blacklist button. */
    @Test
    public void chatTabShowsLoginPromptWhenLoggedOut_andConversationsWhenIn() throws IOException {
        // While logged out, the chat tab shows its login wrapper, and its login button opens the
        // auth screen.
        Auth.getInstance().logout();
        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        assertEquals(View.VISIBLE, home.findViewById(R.id.unlogin_wrap).getVisibility());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.btn_black_list).getVisibility());
        home.findViewById(R.id.btn_login).performClick();
        host.settle();
        assertEquals("com.sellevan.leying.activity.AuthActivity", host.top().getClass().getName());

        // Logs an account in both on the server and in the app; the other user sends it a message
        // before home is launched again.
        JSONObject me = loginApp();
        JSONObject other = user();
        imSend(other, me.getString("rongCloudId"), "RC:TxtMsg", "{\"content\":\"你好\"}");
        home = host.launch(HomeActivity.class, new Intent());
        ListView list = awaitRows(home, 1);
        assertFalse(home.findViewById(R.id.btn_login).isShown());
        assertEquals(View.VISIBLE, home.findViewById(R.id.btn_black_list).getVisibility());
        assertTrue(texts(list).contains("你好"));
        // The separate conversation list screen shows the same conversation.
        assertTrue(texts(awaitRows(host.launch(ChatJuHeListActivity.class, new Intent()), 1)).contains("你好"));
    }

    /** 5.2: what the other user sends shows in the list (last message, unread) and in the chat; what I type reaches them. */
    @Test
    public void privateChatBothWays() throws IOException {
        JSONObject me = loginApp();
        JSONObject other = user();
        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        imSend(other, me.getString("rongCloudId"), "RC:TxtMsg", "{\"content\":\"在吗\"}");
        imSend(other, me.getString("rongCloudId"), "RC:TxtMsg", "{\"content\":\"有个通告\"}");
        ListView list = awaitRows(home, 1);
        List<String> row = texts(list);
        // After two unread messages, the row shows the last text and the count 2.
        assertTrue(row.toString(), row.contains("有个通告") && row.contains("2"));

        // performItemClick, given a row built by the adapter, runs the list's click handling for
        // position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        host.settle();
        Activity chat = host.top();
        assertTrue(chat instanceof ChatActivity);
        List<String> shown = texts(conversation(chat).getView());
        assertTrue(shown.toString(), shown.contains("在吗") && shown.contains("有个通告"));

        type(chat, "好的, 马上来");
        // Polling since 0 returns everything delivered to the other user, so exactly one message
        // means only the typed text went out.
        JSONArray got = imPoll(other);
        assertEquals(1, got.size());
        assertTrue(got.getJSONObject(0).getString("content").contains("好的, 马上来"));
        // The unread count 2 is gone from the list once the chat has been opened.
        assertFalse(texts(list).contains("2"));
    }


    /** 5.3: with no coins the gift panel offers a top-up; with coins the gift is paid and reaches the other user. */
    @Test
    public void sendGift_shortOfCoinsOffersTopUp() throws IOException {
        JSONObject me = loginApp();
        JSONObject other = user();
        Activity chat = openChat(other, "小红");

        chat.findViewById(R.id.btn_gift).performClick();
        host.settle();
        // With no coins yet, sending offers a top-up in a dialog.
        giftDialogSend(chat);
        clickDialog("充值");
        assertTrue(host.top() instanceof ChargeWithdrawalActivity);
        // Returns to the chat, where the gift panel must still be open for the second send, or
        // giftDialogSend fails.
        host.back();

        // The asserts below expect money 6 to buy 60 coins and gift 1 to cost 10, leaving 60 - 10
        // = 50.
        payCoins(me, "6");
        giftDialogSend(chat);
        JSONArray got = imPoll(other);
        assertEquals(1, got.size());
        // The gift reaches the other user as an app:gift IM message.
        assertEquals("app:gift", got.getJSONObject(0).getString("objectName"));
        assertEquals(50, signed(me, "message/getCoin").getJSONObject("data").getIntValue("coin"));
        // the header now holds the sent gift, waiting for my confirmation
        View header = chat.findViewById(R.id.header_gift_viewpager);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.header_gift_wrap).getVisibility());
        assertEquals(View.VISIBLE, header.findViewById(R.id.btn_send).getVisibility());
    }

    /** 5.4: from the header I confirm one sent gift and withdraw another; the other user gets app:receiveGift each time. */
    @Test
    public void confirmAndWithdrawSentGiftsFromTheHeader() throws IOException {
        JSONObject me = loginApp();
        JSONObject other = user();
        payCoins(me, "6");
        // The gift is sent through the API, not the app, so the chat opens with it already waiting
        // in the header.
        signed(me, "message/sendGift", "giftId", "1", "count", "1", "BRongCloudId", other.getString("rongCloudId"));
        Activity chat = openChat(other, "小红");

        chat.findViewById(R.id.header_gift_viewpager).findViewById(R.id.btn_send).performClick();
        host.settle();
        // Confirming from the header credits the receiver with the gift's 10 coins and sends them
        // app:receiveGift.
        assertTrue(ShadowToast.showedToast("已送出"));
        assertEquals("已送出", ((TextView) chat.findViewById(R.id.header_gift_viewpager).findViewById(R.id.tv_status_hint)).getText());
        JSONArray got = imPoll(other);
        assertEquals("app:receiveGift", got.getJSONObject(0).getString("objectName"));
        assertEquals(10, signed(other, "message/getCoin").getJSONObject("data").getIntValue("coin"));

        // A second gift, id 2; the chat is reopened so that its header shows it.
        signed(me, "message/sendGift", "giftId", "2", "count", "1", "BRongCloudId", other.getString("rongCloudId"));
        host.back();
        chat = openChat(other, "小红");
        chat.findViewById(R.id.header_gift_viewpager).findViewById(R.id.btn_withdrawal).performClick();
        host.settle();
        clickDialog("撤回");
        assertEquals("您已撤回", ((TextView) chat.findViewById(R.id.header_gift_viewpager).findViewById(R.id.tv_status_hint)).getText());
        // Two messages in all: one for the confirmed gift and one for the withdrawn one.
        assertEquals(2, imPoll(other).size());
        // Worked from 60 coins: minus 10 for gift 1, minus 20 for gift 2, plus 16 back on
        // withdrawing it, which gives 46.
        assertEquals(60 - 10 - 20 + 16, signed(me, "message/getCoin").getJSONObject("data").getIntValue("coin"));
    }

    /** On the receiving side a gift shows through its provider, and the sender's confirmation updates the header. */
    @Test
    public void receivedGiftShowsThroughItsProvider_andConfirmationUpdatesHeader() throws IOException {
        JSONObject me = loginApp();
        JSONObject sender = user();
        payCoins(sender, "6");
        Activity chat = openChat(sender, "小明");
        // The server records the gift, and the IM message below refers to it by the record's id.
        JSONObject sent = signed(sender, "message/sendGift", "giftId", "1", "count", "1", "BRongCloudId", me.getString("rongCloudId"))
                .getJSONObject("data");
        // Delivers the gift as a sending app would: an app:gift body carrying the sender, the gift
        // id, the price and the server's record id.
        imSend(sender, me.getString("rongCloudId"), "app:gift", "{\"userid\":\"" + sender.getString("rongCloudId")
                + "\",\"message\":\"礼物.\",\"id\":\"" + sent.getString("id") + "\",\"giftId\":\"1\",\"price\":10,\"count\":1,"
                + "\"name\":\"玫瑰\",\"description\":\"送你一朵玫瑰\",\"imageUrl\":\"\"}");
        // Waits up to 10 settles until this exact text is among the conversation's texts.
        awaitText(chat, "TA 送给你1送你一朵玫瑰");
        List<String> shown = texts(conversation(chat).getView());
        assertTrue(shown.toString(), shown.contains("玫瑰 x 1") && shown.contains("对方送您了礼物，与TA聊天就能兑现哦"));
        TextView hint = chat.findViewById(R.id.header_gift_viewpager).findViewById(R.id.tv_status_hint);
        // Before the sender confirms, the header shows the pending status.
        assertEquals("待对方确认送出", hint.getText());

        signed(sender, "message/confirmSendGift", "sendGiftId", sent.getString("id"));
        // The confirmation reaches the app asynchronously, so the test settles up to 10 times,
        // looking the hint up again each round rather than keeping the old reference.
        for (int i = 0; i < 10 && !"已收到".contentEquals(hint.getText()); i++) {
            host.settle();
            hint = chat.findViewById(R.id.header_gift_viewpager).findViewById(R.id.tv_status_hint);
        }
        assertEquals("已收到", hint.getText());
    }

    /** 5.5: the chat's settings block and unblock, mute, clear the history and open the report. */
    @Test
    public void perContactSettings() throws IOException {
        JSONObject me = loginApp();
        JSONObject other = user();
        Activity chat = openChat(other, "小红");
        type(chat, "你好");
        chat.findViewById(R.id.topbar_right).performClick();
        host.settle();
        Activity more = host.top();
        assertTrue(more instanceof ChatMoreProfileActivity);

        // Each switch writes to the server at once, which is checked through message/blacklist:
        // one entry after blocking, none after unblocking.
        more.findViewById(R.id.black_list_switch).performClick();
        host.settle();
        assertEquals(View.VISIBLE, more.findViewById(R.id.tv_black_list_hint).getVisibility());
        assertEquals(1, signed(me, "message/blacklist").getJSONArray("data").size());
        more.findViewById(R.id.black_list_switch).performClick();
        host.settle();
        assertEquals(View.INVISIBLE, more.findViewById(R.id.tv_black_list_hint).getVisibility());
        assertEquals(0, signed(me, "message/blacklist").getJSONArray("data").size());

        more.findViewById(R.id.notification_switch).performClick();
        host.settle();
        assertTrue(((Checkable) more.findViewById(R.id.notification_switch)).isChecked());
        // Asks RongIM for the stored notification status; an error fails the test through the
        // callback.
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, other.getString("rongCloudId"),
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus status) {
                        assertEquals(Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, status);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        throw new AssertionError(errorCode);
                    }
                });

        // Clearing asks for confirmation; afterwards RongIMClient holds no messages for this
        // conversation.
        more.findViewById(R.id.wrap_clear_history).performClick();
        host.settle();
        clickDialog("确认");
        assertTrue(RongIMClient.getInstance().getMessages(Conversation.ConversationType.PRIVATE, other.getString("rongCloudId")).isEmpty());

        more.findViewById(R.id.wrap_report).performClick();
        host.settle();
        assertTrue(host.top() instanceof ArtistReportActivity);
    }

    /** 5.6: a hired member's group: listed with the server's title, settings mute it and exit it. */
    @Test
    public void announcementGroupChat() throws IOException {
        JSONObject me = loginApp();
        JSONObject owner = user();
        // The owner submits identity details before publishing; the announcement id then drives
        // both the sign-up and the hiring.
        signed(owner, "personal/authentication", "name", "张三", "identityNumber", "110101199001011234",
                "identityCardA", "a", "identityCardB", "b", "identityCardHold", "c");
        int ann = signed(owner, "announcement/publish", "title", "夏日拍摄").getJSONObject("data").getIntValue("id");
        signed(me, "announcement/signUp", "id", String.valueOf(ann), "status", "99");
        signed(owner, "announcement/memberEmployment", "id", String.valueOf(ann),
                "member_id", me.getJSONObject("profile").getString("userid"), "status", "99");

        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        ListView list = awaitRows(home, 1);
        host.settle();
        // The group is listed as the announcement's title followed by " 交流群".
        assertTrue(texts(list).toString(), texts(list).contains("夏日拍摄 交流群"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        host.settle();
        Activity group = host.top();
        assertTrue(group instanceof ChatGroupActivity);
        assertTrue(AppHost.texts(group).contains("夏日拍摄"));
        // The group's history shows the notice of my hiring.
        assertTrue(texts(conversation(group).getView()).toString().contains("已被录用, 加入了群聊"));

        group.findViewById(R.id.topbar_right).performClick();
        host.settle();
        Activity more = host.top();
        assertTrue(more instanceof ChatGroupMoreProfileActivity);
        more.findViewById(R.id.notification_switch).performClick();
        host.settle();
        assertTrue(((Checkable) more.findViewById(R.id.notification_switch)).isChecked());
        more.findViewById(R.id.exit_group).performClick();
        host.settle();
        clickDialog("确定");
        assertTrue(more.isFinishing());
        // Exiting empties the conversation list that was read earlier.
        assertEquals(0, list.getAdapter().getCount());
        // The group's id is g followed by the announcement id; after exiting, the server refuses
        // my message with the code the assert expects.
        JSONObject r = im("send", "token", me.getString("rongCloudToken"), "conversationType", "GROUP", "targetId", "g" + ann,
                "objectName", "RC:TxtMsg", "content", "{\"content\":\"x\"}", "extra", "");
        assertEquals(22406, r.getIntValue("code"));
    }

    /** 5.7: the blacklist from the chat tab lists whom I blocked, and removing one unblocks them. */
    @Test
    public void blacklistAndUnblock() throws IOException {
        JSONObject me = loginApp();
        JSONObject other = user();
        // Blocks through the API first, so the list opens with one entry.
        signed(me, "message/black", "rongCloudId", other.getString("rongCloudId"), "black", "1");
        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        home.findViewById(R.id.btn_black_list).performClick();
        host.settle();
        Activity black = host.top();
        assertTrue(black instanceof FollowFansBlackActivity);
        RecyclerView rv = first(black.getWindow().getDecorView(), RecyclerView.class);
        assertEquals(1, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        View row = WalletJobsTest.row(rv, 0);
        assertTrue(texts(row).contains(other.getJSONObject("profile").getString("nicename")));
        ViewGroup swipe = row.findViewById(R.id.swipe_menu_layout);
        // Swipes the row left: down at x 700, a small move to 680, then a move to 300 and up
        // there, all at y 20 and with one timestamp; a 400-pixel drag opens the menu.
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 700}, {MotionEvent.ACTION_MOVE, 680}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}})
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], 20, 0));
        View delete = row.findViewById(R.id.btn_delete);
        // The menu is fully open when the scroll equals the delete button's width.
        assertTrue(delete.getWidth() > 0 && swipe.getScrollX() == delete.getWidth());
        delete.performClick();
        host.settle();
        // Deleting unblocks the user both in the adapter and on the server.
        assertEquals(0, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        assertEquals(0, signed(me, "message/blacklist").getJSONArray("data").size());
    }

    // ---------------------------------------------------------------- rules

    /** Sending is gated by message/canSendMessage: blocked either way, the text is refused with a notice and nothing is relayed. */
    @Test
    public void sendingIsRefusedAcrossTheBlacklist() throws IOException {
        JSONObject me = loginApp();
        JSONObject other = user();
        Activity chat = openChat(other, "小红");
        // The other user blocks me after the chat is open, so my next send meets
        // message/canSendMessage.
        signed(other, "message/black", "rongCloudId", me.getString("rongCloudId"), "black", "1");
        type(chat, "还在吗");
        assertTrue(texts(conversation(chat).getView()).contains("对方拒绝接收你的消息"));
        signed(other, "message/black", "rongCloudId", me.getString("rongCloudId"), "black", "0");
        signed(me, "message/black", "rongCloudId", other.getString("rongCloudId"), "black", "1");
        type(chat, "再试一次");
        assertTrue(texts(conversation(chat).getView()).contains("你已将对方加入黑名单, 无法发送消息"));
        // Nothing reached the other user, and the first refused text is also absent from my
        // conversation.
        assertEquals(0, imPoll(other).size());
        assertFalse(texts(conversation(chat).getView()).contains("还在吗"));
    }

    /** A received message carries the sender's name from the server; tapping it opens their profile, tapping an image opens the viewer. */
    @Test
    public void receivedMessagesNameTheSender_andOpenProfileOrImage() throws IOException {
        JSONObject me = loginApp();
        JSONObject other = user();
        Activity chat = openChat(other, "小红");
        imSend(other, me.getString("rongCloudId"), "RC:TxtMsg", "{\"content\":\"看看这张\"}");
        // An image message pointing at a file the test server serves; it is sent last, so it is
        // the last row.
        imSend(other, me.getString("rongCloudId"), "RC:ImgMsg", "{\"imageUri\":\"" + server.url() + "/static/gift1.png\"}");
        String name = other.getJSONObject("profile").getString("nicename");
        // Waiting for the nickname to appear waits for both the messages and the sender's name.
        awaitText(chat, name);

        // Tapping the name opens the profile, with the sender's rongCloudId in the intent.
        byText(conversation(chat).getView(), name).performClick();
        host.settle();
        assertTrue(host.top() instanceof ArtistActivity);
        assertEquals(other.getString("rongCloudId"), host.top().getIntent().getStringExtra("rongCloudId"));
        host.back();

        ListView messages = first(conversation(chat).getView(), ListView.class);
        // The image was sent last, so it is the adapter's last row.
        int last = messages.getAdapter().getCount() - 1;
        messages.performItemClick(messages.getAdapter().getView(last, null, messages), last, 0);
        host.settle();
        assertTrue(host.top() instanceof RongPhotoActivity);
    }

    /** A gift the receiver refuses (they blocked me) is not paid: the server's refusal shows and the coins stay. */
    @Test
    public void giftToSomeoneWhoBlockedMeIsRefused() throws IOException {
        JSONObject me = loginApp();
        JSONObject other = user();
        payCoins(me, "6");
        // The other user blocks me before the gift, so the server refuses it.
        signed(other, "message/black", "rongCloudId", me.getString("rongCloudId"), "black", "1");
        Activity chat = openChat(other, "小红");
        chat.findViewById(R.id.btn_gift).performClick();
        host.settle();
        giftDialogSend(chat);
        assertTrue(ShadowToast.showedToast("对方拒绝接收你的礼物"));
        // Still 60: nothing was paid, nothing was relayed, and the header stays GONE.
        assertEquals(60, signed(me, "message/getCoin").getJSONObject("data").getIntValue("coin"));
        assertEquals(0, imPoll(other).size());
        assertEquals(View.GONE, chat.findViewById(R.id.header_gift_wrap).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the private chat as the app's callers do (RongIM.startPrivateChat from a screen). */
    private Activity openChat(JSONObject other, String title) {
        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        // Opens through RongIM, which starts the chat activity from home with the given title.
        RongIM.getInstance().startPrivateChat(home, other.getString("rongCloudId"), title);
        host.settle();
        assertTrue(host.top() instanceof ChatActivity);
        return host.top();
    }

    /** Presses 赠送 on the open gift panel. */
    private void giftDialogSend(Activity chat) {
        // The open gift panel is a fragment of the chat activity; find fails the test if the panel
        // is not open.
        GiftSendDialog dialog = find((FragmentActivity) chat, GiftSendDialog.class);
        dialog.getView().findViewById(R.id.btn_send).performClick();
        host.settle();
    }

    private void awaitText(Activity chat, String text) {
        // Up to 10 settles; on failure, the final assert lists the texts that are shown.
        for (int i = 0; i < 10 && !texts(conversation(chat).getView()).contains(text); i++) host.settle();
        assertTrue(texts(conversation(chat).getView()).toString(), texts(conversation(chat).getView()).contains(text));
    }

    /** Coins come only by paying: an order is made, set paid here (the billing side is out of reach), then verified. */
    @SuppressWarnings("unchecked")
    static void payCoins(JSONObject user, String money) throws IOException {
        // alipay is only the payment named on the order. The order is marked paid by reaching into
        // the server's private orders list, and then verifyOrder is expected to credit the coins.
        String no = signed(user, "message/genChargeOrder", "money", money, "payment", "alipay").getJSONObject("data").getString("orderId");
        for (JSONObject order : (List<JSONObject>) ReflectionHelpers.getField(server, "orders"))
            if (no.equals(order.getString("orderId"))) order.put("paid", true);
        signed(user, "message/verifyOrder", "outTradeNo", no);
    }

    /**
     * Registers a new phone and logs it in through the API only; register() is expected to have
     * set 123456 as the password. The returned data holds the rongCloudId, rongCloudToken and
     * profile that the tests read.
     */
    static JSONObject user() throws IOException {
        String phone = register();
        return call("account/login", "phone", phone, "password", PasswordHelper.getPasswordSHA("123456")).getJSONObject("data");
    }

    static JSONObject loginApp() throws IOException {
        JSONObject data = user();
        RongIMClient.getInstance().logout();  // as in a fresh app process: the IM of an earlier test's user is not connected
        // onLogin with the server's data makes the app logged in without going through the login
        // screens.
        Auth.getInstance().onLogin(data);
        return data;
    }



    static JSONObject im(String path, String... params) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // Params come as name, value pairs, and an odd trailing name is dropped; for example, five
        // params give two fields.
        for (int i = 0; i + 1 < params.length; i += 2) body.add(params[i], params[i + 1]);
        Request request = new Request.Builder().url(server.url() + "/im/" + path).post(body.build()).build();
        // try-with-resources closes the response; the body is parsed as JSON whatever the HTTP
        // status.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return com.alibaba.fastjson.JSON.parseObject(response.body().string());
        }
    }

    static void imSend(JSONObject from, String to, String objectName, String content) throws IOException {
        JSONObject r = im("send", "token", from.getString("rongCloudToken"), "conversationType", "PRIVATE", "targetId", to,
                "objectName", objectName, "content", content, "extra", "");
        // Fails with the server's whole reply unless code is 0.
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
    }

    static JSONArray imPoll(JSONObject user) throws IOException {
        // since 0 asks for every message delivered to this user so far, not only the new ones.
        return im("poll", "token", user.getString("rongCloudToken"), "since", "0").getJSONArray("data");
    }

    /** The conversation list of the chat tab, once it holds the given number of rows (the IM polls each second). */
    private ListView awaitRows(FragmentActivity home, int rows) {
        // Finds the RongIM conversation list among home's fragments and takes the first ListView
        // in its view.
        CustomConversationListFragment f = find(home, CustomConversationListFragment.class);
        ListView list = first(f.getView(), ListView.class);
        // Up to 10 settles; after that the count must equal rows exactly, so too many rows fail as
        // well.
        for (int i = 0; i < 10 && list.getAdapter().getCount() < rows; i++) host.settle();
        assertEquals(rows, list.getAdapter().getCount());
        return list;
    }

    private static ConversationFragment conversation(Activity chat) {
        return find((FragmentActivity) chat, ConversationFragment.class);
    }

    /** Types a text into the conversation's input and presses 发送. */
    private void type(Activity chat, String text) {
        View root = conversation(chat).getView();
        first(root, EditText.class).setText(text);
        byText(root, "发送").performClick();
        host.settle();
    }

    /** The fragment of this class in the activity, or nested in one of its fragments. */
    static <T extends Fragment> T find(FragmentActivity activity, Class<T> cls) {
        // Takes the first match in fragment-manager order, unlike AuthJobsTest's search, with no
        // newest-first order and no check of visibility or view; a missing fragment fails the
        // test.
        T found = find(activity.getSupportFragmentManager().getFragments(), cls);
        if (found == null) throw new AssertionError("no " + cls.getSimpleName());
        return found;
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> cls) {
        for (Fragment f : fragments) {
            if (cls.isInstance(f)) return cls.cast(f);
            // Child fragments are read only from fragments that are added.
            T nested = f.isAdded() ? find(f.getChildFragmentManager().getFragments(), cls) : null;
            if (nested != null) return nested;
        }
        return null;
    }

    static <T extends View> T first(View view, Class<T> cls) {
        // Depth first, pre-order, with the view itself included.
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View byText(View view, String text) {
        // Matches the exact text, untrimmed; visibility is not checked, unlike the dialog search
        // in AuthJobsTest.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = byText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every text of a list's rows (as the adapter binds them) or of a view tree. */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // ListView is tested before ViewGroup because it is one; its rows are built from the
        // adapter for every position, not just the laid-out children.
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) out.addAll(texts(list.getAdapter().getView(i, null, list)));
        } else if (view instanceof TextView) {
            // Every TextView counts, with EditText and empty texts included.
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** Presses the button with this text on the latest dialog. */
    void clickDialog(String text) {
        clickDialogIn(host, text);
    }

    static void clickDialogIn(AppHost host, String text) {
        // The latest dialog, whether or not it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        View button = byText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no " + text + " in " + texts(dialog.getWindow().getDecorView()), button);
        button.performClick();
        host.settle();
    }
}
