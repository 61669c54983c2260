/*
 * Drives the older Leying shop screens against the test server. It covers the going and finished
 * lists of a LeyingFragment hosted inside FavoriteActivity, the item detail and its title-bar
 * menu, and favourites. It also covers a purchase through the confirm, receiver-info, result and
 * order screens, and a finished item seen while logged out. The older screens send their requests
 * on their own client, so every check that depends on loaded data goes through await, which
 * settles the host up to 20 times. Row lookups go through titles, which builds each row from the
 * adapter between its headers and footers. The click, menu and pick helpers settle after tapping
 * so the next screen, popup or toast is in place.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.activity.FavoriteActivity;
import com.sellevan.leying.activity.LeyingBuyConfirmActivity;
import com.sellevan.leying.activity.LeyingBuyResultActivity;
import com.sellevan.leying.activity.LeyingDetailActivity;
import com.sellevan.leying.activity.LeyingOrderActivity;
import com.sellevan.leying.activity.ReceiveInfoEditActivity;
import com.sellevan.leying.activity.VideoPlayerActivity;
import com.sellevan.leying.fragment.FavoriteLeyingFragment;
import com.sellevan.leying.fragment.LeyingFragment;
import com.sellevan.leying.fragment.LeyingListFragment;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.widget.swipenumberpicker.SwipeNumberPicker;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;


import static com.sellevan.leying.ChatJobsTest.byText;
import static com.sellevan.leying.ChatJobsTest.clickDialogIn;
import static com.sellevan.leying.ChatJobsTest.find;
import static com.sellevan.leying.ChatJobsTest.first;
import static com.sellevan.leying.ChatJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's Leying shop (小镇直购). */
public class OldShopJobsTest extends AppTest {

    /** Browse the going and finished items, open one (its click is counted), favourite it, share it, play its video; 我的收藏 lists it, opens it and drops it. */
    @Test
    public void browseDetailAndFavourite() throws Exception {
        // The login data is kept so later server calls can be made as this user.
        JSONObject me = oldLogin();
        // nothing opens the shop's fragment: it is added to an older screen that hosts fragments
        FragmentActivity shop = (FragmentActivity) host.launch(FavoriteActivity.class, new Intent());
        // commitNow attaches the fragment and its view at once, so its child list fragments exist
        // before the host settles.
        shop.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LeyingFragment()).commitNow();
        host.settle();
        // The list loads asynchronously, so the test waits until one known going item appears.
        await(() -> texts(list(shop)).contains("小镇手工茶礼盒"));
        List<String> going = texts(list(shop));
        // The going list holds the other going item and its date string, and excludes the finished
        // item.
        assertTrue(going.toString(), going.contains("小镇民宿双人套票") && going.contains("2099-12-31") && !going.contains("春季摄影周边"));
        shop.findViewById(R.id.textview_title_finished).performClick();
        host.settle();
        // After the tab is tapped, the finished list is found by its LeyingListFragment type.
        ListView finished = list(shop, LeyingListFragment.TYPE_FINISHED);
        // The finished list holds exactly one title.
        assertEquals("[春季摄影周边]", String.valueOf(titles(finished)));

        ListView list = list(shop);
        click(list, "小镇手工茶礼盒");
        // The item click opened the detail, which is now the top activity.
        Activity detail = host.top();
        assertTrue(detail instanceof LeyingDetailActivity);
        await(() -> texts(detail.getWindow().getDecorView()).contains("截止时间: 2099-12-31"));
        List<String> shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("小镇手工茶礼盒", "小镇直购 - 进行中", "礼盒装", "¥ 128.0", "剩余 5 件")));
        // The server's going list reports a viewTime of 37 for its first item once the detail has
        // opened; this is how the counted click is checked.
        assertEquals(37, old(null, "Leying/index", "type", "going").getJSONArray("data").getJSONObject(0).getIntValue("viewTime"));

        menu(detail, "收藏");
        assertTrue(ShadowToast.showedToast("收藏成功"));
        // The favourite is confirmed on the server, which lists exactly one entry for this user.
        assertEquals(1, old(me, "Leying/favoriteList").getJSONArray("data").size());
        menu(detail, "分享");
        // Picking the WeChat entry of the share dialog ends in a failure toast under the test
        // setup.
        pick("微信");
        assertTrue(ShadowToast.showedToast("微信 分享失败"));
        // The server's share page for item 1 carries the item's title in its HTML title.
        assertTrue(OldArtistJobsTest.page("/index.php/api/leying/shareDetail/1").contains("<title>[影红小镇] - 小镇手工茶礼盒</title>"));
        detail.findViewById(R.id.iv_video_cover).performClick();
        host.settle();
        assertTrue(host.top() instanceof VideoPlayerActivity);

        // A fresh FavoriteActivity is launched. Its favourites list is the first ListView inside
        // its FavoriteLeyingFragment.
        Activity favorites = host.launch(FavoriteActivity.class, new Intent());
        ListView favs = first(find((FragmentActivity) favorites, FavoriteLeyingFragment.class).getView(), ListView.class);
        await(() -> titles(favs).contains("小镇手工茶礼盒"));
        click(favs, "小镇手工茶礼盒");
        Activity again = host.top();
        // The detail opened from favourites carries id "1", the same item.
        assertEquals("1", again.getIntent().getStringExtra("id"));
        again.findViewById(R.id.iv_title_right).performClick();
        // Because the item is now a favourite, the title-bar popup offers the unfavourite entry.
        assertTrue(texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).contains("取消收藏"));
        // The reopened detail is finished, and the unfavourite goes through the favourites list's
        // long press instead of this menu.
        again.finish();
        // The long-press listener is called directly at the first data position (just after the
        // headers), with no view and id 0.
        favs.getOnItemLongClickListener().onItemLongClick(favs, null, favs.getHeaderViewsCount(), 0);
        host.settle();
        pick("取消收藏");
        // The row leaves the list on screen, and the server's favourite count drops to zero.
        assertTrue(titles(favs).isEmpty());
        assertEquals(0, old(me, "Leying/favoriteList").getJSONArray("data").size());
    }

    /** Buy 3 with receiver info: the order is made at 3 x price and stays unpaid; its result, its detail (opening the item) and its deletion. */
    @Test
    public void buyUnpaidOrderDetailAndDelete() throws Exception {
        JSONObject me = oldLogin();
        // The detail is launched directly for item 1, without going through the shop list.
        Activity detail = host.launch(LeyingDetailActivity.class, LeyingDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "1"));
        ListView buys = (ListView) detail.findViewById(R.id.listview);
        // Waits until the adapter holds more than two entries, by which point the buy rows have
        // loaded.
        await(() -> buys.getAdapter().getCount() > 2);
        // The first buy row is built straight from the adapter at the first position after the
        // headers.
        View row = buys.getAdapter().getView(buys.getHeaderViewsCount(), null, buys);
        row.findViewById(R.id.btn_buy).performClick();
        host.settle();
        Activity confirm = host.top();
        assertTrue(confirm instanceof LeyingBuyConfirmActivity);
        // The initial total is for one unit.
        assertEquals("合计: ¥ 39.90", text(confirm, R.id.tv_total_money));
        confirm.findViewById(R.id.btn_sure_buy).performClick();
        // Submitting without receiver info is refused with the name prompt.
        assertTrue(ShadowToast.showedToast("请填写姓名"));

        confirm.findViewById(R.id.wrapper_info).performClick();
        host.settle();
        Activity info = host.top();
        assertTrue(info instanceof ReceiveInfoEditActivity);
        ((EditText) info.findViewById(R.id.et_name)).setText("李小镇");
        ((EditText) info.findViewById(R.id.et_phone)).setText("13912345678");
        ((EditText) info.findViewById(R.id.et_other)).setText("小镇河边路 8 号");
        // The title bar's right button saves the receiver info and finishes the screen.
        info.findViewById(R.id.tv_title_right).performClick();
        host.settle();
        assertTrue(info.isFinishing());
        // Robolectric does not hand the result back on its own, so the info screen's result code
        // and intent are delivered to the confirm screen explicitly.
        shadowOf(confirm).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals("李小镇", text(confirm, R.id.tv_name));
        // Two steps raise the quantity from 1 to 3. The total becomes 3 × 39.90 = 119.70.
        swipe((SwipeNumberPicker) confirm.findViewById(R.id.et_buy_number), 2);
        assertEquals("合计: ¥ 119.70", text(confirm, R.id.tv_total_money));
        confirm.findViewById(R.id.btn_sure_buy).performClick();
        // Payment fails under the test setup. The confirm screen stays open with its order already
        // made.
        await(() -> ShadowToast.showedToast("支付失败"));
        assertFalse(confirm.isFinishing());
        // The order number lives in a private field and is read by reflection.
        String no = ReflectionHelpers.getField(confirm, "orderNo");
        JSONObject order = old(me, "Leying/orderDetail", "id", no).getJSONObject("data");
        // The order's fields are joined into one string so a single comparison checks them all:
        // unpaid, 3 units, 119.7, and the receiver's details.
        assertEquals("未支付 3 119.7 李小镇 13912345678 小镇河边路 8 号", order.getString("status") + " " + order.get("buyNumber") + " "
                + order.get("buyTotalFee") + " " + order.get("userName") + " " + order.get("userPhone") + " " + order.get("userAddress"));

        Activity result = host.launch(LeyingBuyResultActivity.class, LeyingBuyResultActivity.getIntent(confirm, no));
        // The result screen reports an unpaid order and hides its view-order button.
        await(() -> "订单未支付".equals(text(result, R.id.tv_hint)));
        assertEquals(View.GONE, result.findViewById(R.id.btn_view_order).getVisibility());

        Activity orderScreen = host.launch(LeyingOrderActivity.class, LeyingOrderActivity.getIntent(confirm, no));
        // The order screen loads asynchronously and shows the same quantity, total, name and
        // address.
        await(() -> text(orderScreen, R.id.tv_status).equals("当前状态: 未支付"));
        assertEquals("数量: 3 合计: ¥119.7 李小镇 小镇河边路 8 号", text(orderScreen, R.id.tv_number) + " " + text(orderScreen, R.id.tv_total_money)
                + " " + text(orderScreen, R.id.tv_name) + " " + text(orderScreen, R.id.tv_identify_or_address));
        orderScreen.findViewById(R.id.good_wrapper).performClick();
        // Tapping the goods area opens a new detail activity, distinct from the first one.
        await(() -> host.top() instanceof LeyingDetailActivity && host.top() != detail);
        assertEquals("1", host.top().getIntent().getStringExtra("id"));
        host.top().finish();
        orderScreen.findViewById(R.id.tv_title_right).performClick();
        host.settle();
        // The delete asks for confirmation in a dialog, and the order screen finishes after it.
        clickDialogIn(host, "确定");
        await(orderScreen::isFinishing);
        assertTrue(ShadowToast.showedToast("订单已删除"));
        // The server now answers that the order does not exist.
        assertEquals("订单不存在", old(me, "Leying/orderDetail", "id", no).getString("message"));
    }

    /** A finished item shows as finished and offers no buying; favouriting asks for a login first. */
    @Test
    public void finishedItemAndLoggedOut() {
        // Clearing the user entity makes this test run logged out.
        LoginHelper.getInstance().setUserEntity(null);
        // Item 3 is a finished item.
        Activity detail = host.launch(LeyingDetailActivity.class, LeyingDetailActivity.getIntent(RuntimeEnvironment.getApplication(), "3"));
        ListView buys = (ListView) detail.findViewById(R.id.listview);
        await(() -> buys.getAdapter().getCount() > 2);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("小镇直购 - 已完成"));
        // On a finished item the buy button is hidden but keeps its space (INVISIBLE rather than
        // GONE).
        assertEquals(View.INVISIBLE, buys.getAdapter().getView(buys.getHeaderViewsCount(), null, buys).findViewById(R.id.btn_buy).getVisibility());
        menu(detail, "收藏");
        // Favouriting while logged out only shows the login prompt.
        assertTrue(ShadowToast.showedToast("请先登录"));
    }

    // ---------------------------------------------------------------- helpers

    /** Settles until the condition holds (the older screens' requests run on their own client). */
    private void await(BooleanSupplier condition) {
        // Stops settling as soon as the condition holds, or after 20 rounds. The final assert then
        // fails without a message if the condition is still false.
        for (int i = 0; i < 20 && !condition.getAsBoolean(); i++) host.settle();
        assertTrue(condition.getAsBoolean());
    }

    private static ListView list(FragmentActivity shop) {
        // With no type given, the going list is used.
        return list(shop, LeyingListFragment.TYPE_GOING);
    }

    /** The list of the shop's page of this type. */
    private static ListView list(FragmentActivity shop, String type) {
        // Searches the LeyingFragment's child fragments for the list fragment whose private
        // typeProject field equals the type, and returns the first ListView in its view.
        for (android.support.v4.app.Fragment f : find(shop, LeyingFragment.class).getChildFragmentManager().getFragments())
            if (f instanceof LeyingListFragment && type.equals(ReflectionHelpers.getField(f, "typeProject"))) return first(f.getView(), ListView.class);
        // Raised when no child list has this type.
        throw new AssertionError("no list " + type);
    }

    /** The titles of a list's rows. */
    private static List<String> titles(ListView list) {
        List<String> out = new java.util.ArrayList<>();
        // Skips header and footer positions. Each row is built anew through getView with no view
        // to reuse, and its tv_title text is read.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title)).getText().toString());
        return out;
    }

    /** Taps the row with this title. */
    private void click(ListView list, String title) {
        // Adapter positions include headers, so the header count is added to the title's index.
        // For example, one header with the title at index 0 gives position 1.
        int at = list.getHeaderViewsCount() + titles(list).indexOf(title);
        // Clicks with a freshly built row view, the position, and the adapter's id for that
        // position.
        list.performItemClick(list.getAdapter().getView(at, null, list), at, list.getAdapter().getItemId(at));
        host.settle();
    }

    /** Opens the title bar's menu and taps an item of it. */
    private void menu(Activity activity, String item) {
        activity.findViewById(R.id.iv_title_right).performClick();
        // The menu appears as a popup window, taken as the latest one from Robolectric's
        // application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        byText(popup.getContentView(), item).performClick();
        host.settle();
    }

    /** Taps an item of the latest list dialog. */
    private void pick(String item) {
        // Compares each item of the latest dialog's list by its string value, and clicks every
        // item that matches.
        ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) if (item.equals(String.valueOf(items.getAdapter().getItem(i)))) items.performItemClick(null, i, i);
        host.settle();
    }

    /** Swipes the number picker right by this many steps. */
    private static void swipe(SwipeNumberPicker picker, int steps) {
        // One step is 24 dp in pixels; at density 1.0 that is 24 px.
        float step = 24 * picker.getResources().getDisplayMetrics().density;
        // All three events share this down time, so together they form one gesture.
        long t = SystemClock.uptimeMillis();
        picker.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The finger moves half a step beyond the whole steps. For example, 2 steps at density 1
        // move 2.5 × 24 = 60 px.
        picker.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, step * (steps + 0.5f), 0, 0));
        picker.onTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, step * (steps + 0.5f), 0, 0));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
