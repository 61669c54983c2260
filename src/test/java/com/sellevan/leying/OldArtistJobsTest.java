/*
 * Robolectric tests that drive the artist directory, announcement detail, favourite announcements,
 * followed users and black list screens against the HTTP server at server.url(). Each test first
 * sets up server state through signed API calls made as throwaway users, then launches a screen on
 * host, taps through it, and checks both the views and the server's answers. Screen requests are
 * polled with until, because a single settle does not wait for them. The static helpers at the
 * bottom are shared with OldChatJobsTest through static imports. The @After hook clears the
 * LoginHelper singleton so login state does not leak into later tests.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.activity.AnnouncementDetailActivity;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistCategoryActivity;
import com.sellevan.leying.activity.BlackListActivity;
import com.sellevan.leying.activity.ChatActivity;
import com.sellevan.leying.activity.FavoriteActivity;
import com.sellevan.leying.activity.FollowActivity;
import com.sellevan.leying.adapter.ArtistCategoryAdapter;
import com.sellevan.leying.fragment.ArtistCategoryFragment;
import com.sellevan.leying.fragment.FavoriteAnnouncementFragment;
import com.sellevan.leying.fragment.FollowUserFragment;
import com.sellevan.leying.logic.AnnouncementHelper;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.PasswordHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.sellevan.leying.ChatJobsTest.find;
import static com.sellevan.leying.ChatJobsTest.first;
import static com.sellevan.leying.ChatJobsTest.texts;
import static com.sellevan.leying.ChatJobsTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's artist and announcement jobs, on the stand-in server's /index.php/api/ paths. */
public class OldArtistJobsTest extends AppTest {

    /** The older login is a static singleton too: later tests start logged out. */
    @After
    public void oldLogout() {
        // Nulling the private field directly logs the singleton out without any request. The name
        // must match LoginHelper's field, or ReflectionHelpers throws.
        ReflectionHelpers.setField(LoginHelper.getInstance(), "userEntity", null);
    }

    /** The artist directory of a category shows its banners and artists; the gender filter narrows it; a photo opens the artist. */
    @Test
    public void artistDirectoryWithFilter() throws IOException {
        // Two models are created with genders "2" and "1", and one 歌舞 artist that the 模特 category
        // must exclude. A grid count of 2 therefore proves the category filter, and the "2" artist
        // is the one the 女 filter keeps later.
        JSONObject she = artist("模特", "走秀", "2"), he = artist("模特", "平面", "1");
        artist("歌舞", "歌手", "2");
        Activity dir = host.launch(ArtistCategoryActivity.class, new Intent().putExtra("identity", "yiren").putExtra("category", "模特"));
        ArtistCategoryFragment f = find((FragmentActivity) dir, ArtistCategoryFragment.class);
        ListView list = first(f.getView(), ListView.class);
        // The ListView wraps its adapter in a HeaderViewListAdapter because it has header views,
        // so it is unwrapped to reach ArtistCategoryAdapter's items.
        ArtistCategoryAdapter grid = (ArtistCategoryAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        until(host, () -> grid.getItemCount() == 2);
        // he was created after she and sits at index 0, so the later-created artist is listed
        // first.
        assertEquals(uid(he), grid.getItem(0).id);
        assertEquals(uid(she), grid.getItem(1).id);
        // The header ViewPager must hold 3 banner pages served for this category.
        assertEquals(3, first(f.getView(), ViewPager.class).getAdapter().getCount());
        // A refresh reloads the first page. Waiting for a count of 2 again shows that it replaces
        // the rows rather than appending to them.
        f.onRefresh(null);
        // the list lays out again while the refreshed page is on its way
        list.layout(0, 0, 720, 1280);
        until(host, () -> grid.getItemCount() == 2);

        // The 网红 filter row stays hidden for category 模特.
        assertFalse("网红 is a filter of 网艺 only", f.getView().findViewById(R.id.wang_hong_wrapper).isShown());
        f.getView().findViewById(R.id.gender_wrapper).performClick();
        // Choosing 女 in the gender popup leaves only the gender "2" artist.
        popup(host, "女");
        until(host, () -> grid.getItemCount() == 1);
        assertEquals(uid(she), grid.getItem(0).id);
        ((ViewGroup) ((ViewGroup) grid.getView(0, null, list)).getChildAt(0)).getChildAt(0).performClick();
        host.settle();
        assertTrue(host.top() instanceof ArtistActivity);
        // The id extra is read with get() and String.valueOf so the check holds whether it was put
        // as a number or as a string.
        assertEquals(uid(she), String.valueOf(host.top().getIntent().getExtras().get("id")));
    }

    /** The announcement detail shows it and counts the view; the menu favours it; its owner's helper deletes it. */
    @Test
    public void announcementDetailFavouriteAndDelete() throws IOException {
        JSONObject owner = user();
        // publish authenticates the owner before publishing, so the announcement belongs to the
        // owner and not to me.
        String id = publish(owner, "夏日走秀");
        JSONObject me = oldLogin();
        Activity detail = host.launch(AnnouncementDetailActivity.class, new Intent().putExtra("id", id));
        until(host, () -> "夏日走秀".contentEquals(((TextView) detail.findViewById(R.id.tv_title)).getText()));
        // A reward of "200" with unit 天 is shown as a float with the unit: "¥ 200.0 元/天". The
        // address line joins city and address with three spaces.
        assertEquals("¥ 200.0 元/天", text(detail, R.id.tv_reward));
        assertEquals("上海   静安路1号", text(detail, R.id.tv_address));
        assertEquals(owner.getJSONObject("profile").getString("nicename"), text(detail, R.id.tv_user_name));
        // viewTime reads 1 after the detail screen has loaded once.
        assertEquals(1, signed(me, "announcement/detail", "id", id).getJSONObject("data").getIntValue("viewTime"));

        // The title bar's right icon opens the menu popup, whose 收藏 entry favours the
        // announcement.
        detail.findViewById(R.id.iv_title_right).performClick();
        popup(host, "收藏");
        until(host, () -> ShadowToast.showedToast("收藏成功"));
        assertTrue(signed(me, "announcement/detail", "id", id).getJSONObject("data").getBooleanValue("isFavorite"));
        detail.findViewById(R.id.iv_title_right).performClick();
        // Reopening the menu now offers 取消收藏, so the screen kept the favourite state from the
        // answer.
        assertTrue(popupTexts().contains("取消收藏"));
        popup(host, "分享");
        // The share page is fetched unsigned and must contain the title.
        assertTrue(page("/index.php/api/announcement/shareDetail/" + id).contains("夏日走秀"));

        // A one-element array lets the lambda record the listener's result.
        String[] said = new String[1];
        new AnnouncementHelper(detail).setResultListener((ok, msg) -> said[0] = ok + " " + msg).deleteAnnouncement(id);
        until(host, () -> said[0] != null);
        // The current user is not the owner, so the server refuses the delete with this message.
        assertEquals("false 只能管理自己发布的通告", said[0]);
        // Feeding the owner's fresh login data to every listener makes the app act as the owner,
        // so the second delete passes the ownership check.
        LoginHelper.getInstance().notifyAllListener(null, RuntimeEnvironment.getApplication(), json(oldLogin(owner)));
        said[0] = null;
        new AnnouncementHelper(detail).setResultListener((ok, msg) -> said[0] = ok + " " + msg).deleteAnnouncement(id);
        until(host, () -> said[0] != null);
        assertEquals("true 已删除", said[0]);
        // After the delete, an unsigned detail request answers with code 1.
        assertEquals(1, call("announcement/detail", "id", id).getIntValue("code"));
    }

    /** My favourite announcements are listed; a long press takes one off, on the server too. */
    @Test
    public void favouriteAnnouncements() throws IOException {
        String id = publish(user(), "秋季车展");
        JSONObject me = oldLogin();
        // The favourite is set on the server before the screen opens, so the list must show it on
        // its first load.
        signed(me, "announcement/favorite", "id", id, "favorite", "1");
        Activity favs = host.launch(FavoriteActivity.class, new Intent());
        ListView list = first(find((FragmentActivity) favs, FavoriteAnnouncementFragment.class).getView(), ListView.class);
        until(host, () -> texts(list).contains("秋季车展"));
        longPress(host, list, "秋季车展");
        listDialog(host, "取消收藏");
        until(host, () -> !texts(list).contains("秋季车展"));
        // An empty favoriteList shows that the long-press removal reached the server and did not
        // only change the list.
        assertEquals(0, signed(me, "announcement/favoriteList").getJSONArray("data").size());
    }

    /** The users I follow are listed; a long press starts a chat with one, or unfollows after a confirmation. */
    @Test
    public void followsChatAndUnfollow() throws IOException {
        JSONObject she = user();
        JSONObject me = oldLogin();
        // The follow is made on the server first, and the list must show it on its first load.
        signed(me, "artist/artistFollow", "id", uid(she), "follow", "1");
        Activity follows = host.launch(FollowActivity.class, new Intent());
        ListView list = first(follows.getWindow().getDecorView(), ListView.class);
        // the loading overlay's spinner turned while the list loaded
        assertTrue(IdentityJobsTest.last(follows, FollowUserFragment.class).getView()
                .findViewById(R.id.iv_loading).getAnimation() instanceof RotateAnimation);
        until(host, () -> texts(list).contains(name(she)));

        longPress(host, list, name(she));
        listDialog(host, "发送消息");
        until(host, () -> host.top() instanceof ChatActivity);
        // The chat opens through a data Uri whose targetId query parameter is her rongCloudId.
        assertEquals(she.getString("rongCloudId"), host.top().getIntent().getData().getQueryParameter("targetId"));
        // Going back returns to the follows list for the second long press.
        host.back();

        longPress(host, list, name(she));
        listDialog(host, "取消关注");
        // Unfollowing only runs after btn_sure is pressed on the confirmation dialog.
        confirm(host);
        until(host, () -> !texts(list).contains(name(she)));
        assertFalse(signed(me, "artist/detail", "id", uid(she)).getJSONObject("data").getBooleanValue("isFollow"));
    }

    /** My black list shows whom I blocked; a long press and a confirmation unblock one. */
    @Test
    public void blackListUnblock() throws IOException {
        JSONObject he = user();
        JSONObject me = oldLogin();
        // The block is set on the server, so the black list shows it on its first load.
        signed(me, "message/black", "id", uid(he), "black", "1");
        Activity black = host.launch(BlackListActivity.class, new Intent());
        ListView list = first(black.getWindow().getDecorView(), ListView.class);
        until(host, () -> texts(list).contains(name(he)));
        longPress(host, list, name(he));
        listDialog(host, "取消拉黑");
        confirm(host);
        until(host, () -> !texts(list).contains(name(he)));
        assertEquals(0, signed(me, "message/blacklist").getJSONArray("data").size());
    }

    // ---------------------------------------------------------------- set-up and screen helpers

    /** The older login data of this user (a new one when null); the user's earlier keys stop working. */
    static JSONObject oldLogin(JSONObject user) throws IOException {
        // A null user registers a new phone number; otherwise the profile's stored mobile is used.
        // The password is hashed with PasswordHelper as the app does before sending it.
        String phone = user == null ? register() : user.getJSONObject("profile").getString("mobile");
        return old(null, "api/login", "phone", phone, "password", PasswordHelper.getPasswordSHA("123456")).getJSONObject("data");
    }

    /**
     * notifyAllListener takes an org.json object, so the fastjson object is converted by a round
     * trip through its JSON text. JSONException is rethrown unchecked so callers need no catch.
     */
    static org.json.JSONObject json(JSONObject o) {
        try {
            return new org.json.JSONObject(o.toJSONString());
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A plain GET with no signing, used for pages that are reachable without login.
     */
    static String page(String path) throws IOException {
        return fetch(new Request.Builder().url(server.url() + path).build());
    }

    private static String fetch(Request request) throws IOException {
        // try-with-resources closes the response after body().string() has read the whole body.
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    /** A new artist of this category, sub-category and gender. */
    static JSONObject artist(String category, String sub, String gender) throws IOException {
        JSONObject u = user();
        // Identity "yiren" is the identity the directory test passes in its Intent, so these users
        // appear in that directory.
        signed(u, "personal/update", "identity", "yiren", "category", category, "subCategory", sub, "gender", gender);
        return u;
    }

    /** A new announcement by this (then authenticated) user; returns its id. */
    static String publish(JSONObject owner, String title) throws IOException {
        // The identity authentication comes before publishing, with fixed field values.
        signed(owner, "personal/authentication", "name", "张三", "identityNumber", "1", "identityCardA", "a", "identityCardB", "b",
                "identityCardHold", "c");
        // endTime is startTime plus 86400000 ms, which is one day. Reward 200 per 天 yields the
        // detail text checked above.
        return signed(owner, "announcement/publish", "title", title, "category", "模特", "city", "上海", "address", "静安路1号",
                "reward", "200", "rewardUnit", "天", "contact", "13900000000", "description", "招模特",
                "startTime", String.valueOf(System.currentTimeMillis()), "endTime", String.valueOf(System.currentTimeMillis() + 86400000L),
                "people", "3").getJSONObject("data").getString("id");
    }

    static String uid(JSONObject user) {
        return user.getJSONObject("profile").getString("userid");
    }

    static String name(JSONObject user) {
        return user.getJSONObject("profile").getString("nicename");
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets the app run until the condition holds (the older screens' requests run outside the settle's sight). */
    static void until(AppHost host, BooleanSupplier done) {
        // Settles at most 20 times and stops as soon as the condition holds; for example, if it
        // first holds after 3 settles, the loop exits at i = 3. The final assert fails the test if
        // the condition still does not hold after 20 rounds.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) host.settle();
        assertTrue(done.getAsBoolean());
    }

    static List<String> popupTexts() {
        // Reads the texts of the popup window Robolectric recorded last.
        return texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
    }

    /** Clicks the entry with this text on the popup menu shown last. */
    static void popup(AppHost host, String text) {
        // Only the popup shown last is searched, so a test must open the popup it means just
        // before calling this.
        View v = ChatJobsTest.byText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), text);
        // The failure message lists the texts the popup does show.
        assertTrue("no " + text + " in " + popupTexts(), v != null);
        v.performClick();
        host.settle();
    }

    /** Long-presses the list row showing this text. */
    static void longPress(AppHost host, ListView list, String text) {
        // Each row is built through the adapter's getView, so rows that are not laid out can be
        // matched too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                // The listener is called directly with no touch. list.getChildAt(i) is null when
                // row i has no laid-out child, so listeners that read only the position still
                // work.
                list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(i), i, list.getAdapter().getItemId(i));
                host.settle();
                return;
            }
        }
        // Lists the texts present to show why no row matched.
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** Picks the entry with this text on the list dialog shown last. */
    static void listDialog(AppHost host, String text) {
        // Works only for dialogs built with an items list; contentEquals compares the CharSequence
        // item with the wanted text.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(d).getItems();
        for (int i = 0; i < items.length; i++) {
            if (text.contentEquals(items[i])) {
                shadowOf(d).clickOnItem(i);
                host.settle();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Presses 确定 (btn_sure) on the two-button dialog shown last. */
    static void confirm(AppHost host) {
        // Takes the latest dialog of any kind, and needs it to hold a view with id btn_sure.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        host.settle();
    }
}
