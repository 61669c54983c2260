/*
 * Robolectric tests of browsing other users' artist pages: category and photographer lists with
 * paging, search with hints, history and results, one artist's page with header, works and
 * profile, and what that page offers (follow, share, report, message). A second group checks the
 * rules behind these jobs: logged-out users are sent to log in, one's own entry opens the artist
 * centre, an unknown id shows the server's error, and the search and report forms handle blank,
 * missing and long input. Accounts are created on the test server by artist, whose returned login
 * JSON supplies ids and signs later calls, and each screen is launched through host and settled
 * after every tap.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.activity.ArtistListActivity;
import com.sellevan.leying.activity.ArtistReportActivity;
import com.sellevan.leying.activity.ArtistSearchActivity;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.activity.ChatActivity;
import com.sellevan.leying.activity.PhotoSingleViewerActivity;
import com.sellevan.leying.activity.PhotoViewerActivity;
import com.sellevan.leying.activity.VideoPlayerActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.fragment.ArtistListFragment;
import com.sellevan.leying.fragment.ArtistPhotoFragment;
import com.sellevan.leying.fragment.ArtistProfileFragment;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.ArtistSearchHint;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static com.sellevan.leying.IndexJobsTest.artist;
import static com.sellevan.leying.IndexJobsTest.click;
import static com.sellevan.leying.IndexJobsTest.id;
import static com.sellevan.leying.IndexJobsTest.row;
import static com.sellevan.leying.IndexJobsTest.signed;
import static com.sellevan.leying.IndexJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Artist lists, search, another user's artist page and what it offers. */
public class ArtistJobsTest extends AppTest {

    @Test
    public void artistListByCategoryTab_loadsMore_andFollowsFromTheList() throws Exception {
        // Eleven 礼仪 accounts fill more than one page, and the 网红 account must not appear under 礼仪.
        for (int i = 1; i <= 11; i++) artist("礼仪" + i, "yiren", "礼仪");
        artist("不是礼仪", "yiren", "网红");
        login();
        Activity screen = host.launch(ArtistListActivity.class, ArtistListActivity.getCallIntent(RuntimeEnvironment.getApplication()));
        // Taps the tab labelled 礼仪 in the tab strip.
        click(screen.findViewById(R.id.tab_strip), "礼仪");
        host.settle();
        // The tab's list is found by the category argument of its fragment.
        ArtistListFragment tab = listFragment(screen, "礼仪");
        RecyclerView list = tab.getView().findViewById(R.id.rv_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first load brings 10 of the 11 accounts, newest first, so 礼仪11 leads.
        assertEquals(10, adapter.getData().size());
        assertEquals("礼仪11", name(adapter, 0));

        row(list, adapter.getItemCount() - 1);  // scrolled to the end
        host.settle();
        // Reaching the end loads the next page, which adds the one remaining account, 礼仪1, at
        // index 10.
        assertEquals(11, adapter.getData().size());
        assertEquals("礼仪1", name(adapter, 10));

        // Header views come before the data rows, so the first artist's row sits at the header
        // count.
        row(list, adapter.getHeaderLayoutCount()).findViewById(R.id.btn_follow).performClick();
        host.settle();
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        // Following from the list marks that artist as followed in the adapter's data.
        assertTrue(((Artist) adapter.getData().get(0)).isFollow);
    }

    @Test
    public void photographersListOnlyPhotographers() throws Exception {
        // A photographer account has the sheying identity and an empty category.
        artist("光影师", "sheying", "");
        artist("不是摄影", "yiren", "模特");
        Activity screen = host.launch(ArtistListActivity.class, ArtistListActivity.getPhotoerCallIntent(RuntimeEnvironment.getApplication()));
        assertTrue(AppHost.texts(screen).contains("摄影师"));
        BaseQuickAdapter adapter = (BaseQuickAdapter) ((RecyclerView) listFragment(screen, "摄影师").getView().findViewById(R.id.rv_list)).getAdapter();
        assertEquals(1, adapter.getData().size());
        assertEquals("光影师", name(adapter, 0));
        // Only the photographer is listed, and its category is reported as 摄影师 although none was
        // stored.
        assertEquals("摄影师", ((Artist) adapter.getData().get(0)).getCategory());
    }

    @Test
    public void searchShowsHintsKeepsHistoryAndListsResults() throws Exception {
        JSONObject rain = artist("林小雨", "yiren", "模特");
        artist("林小风", "yiren", "演员");
        Activity search = host.launch(ArtistSearchActivity.class, ArtistSearchActivity.getCallIntent(RuntimeEnvironment.getApplication()));
        EditText input = search.findViewById(R.id.et_input);
        RecyclerView hints = search.findViewById(R.id.rv_list);
        BaseQuickAdapter hintAdapter = (BaseQuickAdapter) hints.getAdapter();

        input.setText("林小");
        host.settle();
        // Both 林小 accounts come back as hints; index 1 is 林小雨.
        assertEquals(2, hintAdapter.getData().size());
        assertEquals("林小雨", ((ArtistSearchHint) hintAdapter.getData().get(1)).nicename);
        // The hint row after the header's first data row is 林小雨, and tapping it opens that
        // artist's page with the account's id.
        row(hints, hintAdapter.getHeaderLayoutCount() + 1).performClick();
        host.settle();
        assertTrue(host.top() instanceof ArtistActivity);
        assertEquals(id(rain), host.top().getIntent().getIntExtra("id", 0));
        host.back();
        // Back leaves the search screen paused under the host, so it is resumed by hand to let it
        // show the history.
        resumed(search);

        input.setText("");
        host.settle();
        // An empty input shows the history, which now holds only the hint that was tapped.
        assertEquals(1, hintAdapter.getData().size());
        assertEquals("林小雨", ((ArtistSearchHint) hintAdapter.getData().get(0)).nicename);
        assertEquals(View.VISIBLE, search.findViewById(R.id.header_wrap).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_clear_hint).getVisibility());

        input.setText("林小");
        // Enter is sent as a key down and a key up to submit the typed keyword.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        host.settle();
        Activity results = host.top();
        assertTrue(results instanceof ArtistListActivity);
        // The results open in a list screen titled with the keyword and listing both matches.
        assertTrue(AppHost.texts(results).contains("林小"));
        BaseQuickAdapter found = (BaseQuickAdapter) ((RecyclerView) listFragment(results, "林小").getView().findViewById(R.id.rv_list)).getAdapter();
        assertEquals(2, found.getData().size());
    }

    @Test
    public void artistPageShowsHeaderWorksAndProfile_zoomsTheAvatar_andPlaysAVideo() throws Exception {
        // An account with every profile field filled in, so the header and profile show real
        // values.
        JSONObject star = artist("周星", "yiren", "演员|歌舞", "gender", "2", "motto", "演而优则唱", "location", "上海",
                "birthday", "1995-05-05", "height", "172", "weight", "50", "bwh", "86|60|88",
                "avatar", "http://127.0.0.1/avatar.png");
        signed(star, "personal/addPhoto", "imgUrl", "http://127.0.0.1/p1.jpg");
        signed(star, "personal/addVideo", "imgUrl", "http://127.0.0.1/v1.png", "videoUrl", "http://127.0.0.1/clip.mp4");
        signed(star, "personal/addPhoto", "imgUrl", "http://127.0.0.1/p2.jpg");
        Activity page = openArtist(id(star));

        List<String> shown = AppHost.texts(page);
        // Categories stored with a pipe are shown joined with 、.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("周星", "演员、歌舞", "演而优则唱")));
        assertEquals(Arrays.asList("作品", "资料"), texts(page.findViewById(R.id.tab_strip)));
        assertEquals("0", ((TextView) page.findViewById(R.id.tv_fans)).getText().toString());
        View profile = fragment(page, ArtistProfileFragment.class).getView();
        // The stored 86|60|88 is shown as 86-60-88cm, and height and weight get their units.
        assertEquals(Arrays.asList("上海", "1995-05-05", "172 cm", "50 kg", "86-60-88cm"), Arrays.asList(
                text(profile, R.id.tv_city), text(profile, R.id.tv_birthday), text(profile, R.id.tv_height),
                text(profile, R.id.tv_weight), text(profile, R.id.tv_bwh)));

        // Tapping the avatar opens a single-photo viewer with the avatar's address.
        page.findViewById(R.id.iv_avatar).performClick();
        host.settle();
        assertTrue(host.top() instanceof PhotoSingleViewerActivity);
        assertEquals("http://127.0.0.1/avatar.png", host.top().getIntent().getStringExtra("url"));
        host.top().finish();

        RecyclerView works = fragment(page, ArtistPhotoFragment.class).getView().findViewById(R.id.rv_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) works.getAdapter();
        assertEquals(3, adapter.getData().size());
        int header = adapter.getHeaderLayoutCount();
        // The third work is the second photo; the viewer receives only the two photo addresses,
        // skipping the video, with initPosition 1 pointing at that photo.
        row(works, header + 2).performClick();
        host.settle();
        assertTrue(host.top() instanceof PhotoViewerActivity);
        assertEquals(Arrays.asList("http://127.0.0.1/p1.jpg", "http://127.0.0.1/p2.jpg"),
                host.top().getIntent().getStringArrayListExtra("photos"));
        assertEquals(1, host.top().getIntent().getIntExtra("initPosition", -1));
        host.top().finish();

        // The second work is the video, which opens the player titled with its file name.
        row(works, header + 1).performClick();
        host.settle();
        Activity player = host.top();
        assertTrue(player instanceof VideoPlayerActivity);
        assertTrue(AppHost.texts(player).contains("视频：clip.mp4"));
        // The loading bar is hidden on the player screen.
        assertEquals(View.GONE, player.findViewById(R.id.pb_loading).getVisibility());
    }

    @Test
    public void followThenUnfollowWithConfirmFromTheArtistPage() throws Exception {
        JSONObject star = artist("页关注星", "yiren", "模特");
        login();
        Activity page = openArtist(id(star));
        // The logged-in user follows from the page and the toast confirms it.
        page.findViewById(R.id.btn_follow).performClick();
        host.settle();
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());

        page = openArtist(id(star));
        // A fresh page reads the fan count from the server, which now counts the follow.
        assertEquals("1", ((TextView) page.findViewById(R.id.tv_fans)).getText().toString());
        page.findViewById(R.id.btn_follow).performClick();
        host.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Tapping follow again asks first, naming the artist in the question.
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("停止关注 页关注星 ?"));
        click(confirm.getWindow().getDecorView(), "停止关注");
        host.settle();
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        // After unfollowing, a fresh page shows the count back at 0.
        assertEquals("0", ((TextView) openArtist(id(star)).findViewById(R.id.tv_fans)).getText().toString());
    }

    @Test
    public void shareReportsThatThePlatformAppIsMissing() throws Exception {
        JSONObject star = artist("分享星", "yiren", "模特");
        Activity page = openArtist(id(star));
        // Opens the top-right menu and taps its share entry.
        menu(page, R.id.btn_share);
        Dialog share = ShadowDialog.getLatestDialog();
        share.getWindow().getDecorView().findViewById(R.id.wechat_wrap).performClick();
        host.settle();
        // The share dialog closes as soon as a platform is tapped.
        assertFalse(share.isShowing());
        // The first item of the alert that follows attempts the share, which ends with the 微信 分享失败
        // toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        host.settle();
        assertEquals("微信 分享失败", ShadowToast.getTextOfLatestToast());
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse("nothing stays over the page", d.isShowing());
    }

    @Test
    public void reportAUser() throws Exception {
        JSONObject star = artist("被举报", "yiren", "模特");
        login();
        // The report entry of the menu opens the report screen titled with the artist's name.
        menu(openArtist(id(star)), R.id.btn_report);
        Activity report = host.top();
        assertTrue(report instanceof ArtistReportActivity);
        assertTrue(AppHost.texts(report).contains("举报 被举报"));
        ((EditText) report.findViewById(R.id.et_content)).setText("冒用他人照片");
        ((EditText) report.findViewById(R.id.et_contact)).setText("13900001111");
        report.findViewById(R.id.btn_submit).performClick();
        host.settle();
        assertEquals("举报已提交", ShadowToast.getTextOfLatestToast());
        // A submitted report closes its screen.
        assertTrue(report.isFinishing());
        // The server keeps each report in its private reports list, read by reflection; the last
        // entry must name the artist and carry the text and contact typed in.
        List<JSONObject> reports = ReflectionHelpers.getField(server, "reports");
        JSONObject last = reports.get(reports.size() - 1);
        assertEquals(id(star), last.getIntValue("to"));
        assertEquals("冒用他人照片", last.getString("content"));
        assertEquals("13900001111", last.getString("contact"));
    }

    @Test
    public void messageAnArtistOpensThePrivateChat() throws Exception {
        JSONObject star = artist("私信星", "yiren", "模特");
        login();
        openArtist(id(star)).findViewById(R.id.btn_send_message).performClick();
        host.settle();
        Activity chat = host.top();
        assertTrue(chat instanceof ChatActivity);
        // The chat screen is opened by a URI whose targetId is the artist's rongCloudId.
        assertEquals(star.getString("rongCloudId"), chat.getIntent().getData().getQueryParameter("targetId"));
        assertTrue(AppHost.texts(chat).contains("私信星"));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void loggedOutFollowMessageAndReportAskForLogin() throws Exception {
        JSONObject star = artist("游客看的星", "yiren", "模特");
        Activity page = openArtist(id(star));
        // With no one logged in, follow and message both open the login screen instead.
        page.findViewById(R.id.btn_follow).performClick();
        host.settle();
        assertTrue(host.top() instanceof AuthActivity);
        host.top().finish();
        page.findViewById(R.id.btn_send_message).performClick();
        host.settle();
        assertTrue(host.top() instanceof AuthActivity);
        host.top().finish();
        menu(page, R.id.btn_report);
        // The report entry first tells the user to log in, then opens the login screen.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof AuthActivity);
        host.top().finish();

        Activity list = host.launch(ArtistListActivity.class, ArtistListActivity.getCallIntent(RuntimeEnvironment.getApplication()));
        RecyclerView rows = listFragment(list, "全部").getView().findViewById(R.id.rv_list);
        // Following from a list row also goes to login.
        row(rows, ((BaseQuickAdapter) rows.getAdapter()).getHeaderLayoutCount()).findViewById(R.id.btn_follow).performClick();
        host.settle();
        assertTrue(host.top() instanceof AuthActivity);
        // The server is asked directly, so a fan count of 0 proves no follow was stored.
        assertEquals(0, call("artist/detail", "id", String.valueOf(id(star))).getJSONObject("data").getIntValue("fans"));
    }

    @Test
    public void myOwnEntryOpensMyArtistCentreNotTheArtistPage() throws Exception {
        JSONObject me = artist("我自己", "yiren", "模特");
        // Logs in as the very account just created as an artist, so the list's first entry is the
        // user's own.
        Auth.getInstance().onLogin(me);
        Activity list = host.launch(ArtistListActivity.class, ArtistListActivity.getCallIntent(RuntimeEnvironment.getApplication()));
        RecyclerView rows = listFragment(list, "全部").getView().findViewById(R.id.rv_list);
        BaseQuickAdapter adapter = (BaseQuickAdapter) rows.getAdapter();
        assertEquals("我自己", name(adapter, 0));
        // Tapping one's own row opens the artist centre rather than the public artist page.
        row(rows, adapter.getHeaderLayoutCount()).performClick();
        host.settle();
        assertTrue(host.top() instanceof ArtistCenterActivity);
    }

    @Test
    public void anUnknownArtistShowsTheServersErrorAndNoMenu() {
        // No account has id 99999; the page shows the server's message and hides its menu.
        Activity page = openArtist(99999);
        assertTrue(AppHost.texts(page).contains("用户不存在"));
        assertEquals(View.GONE, page.findViewById(R.id.topbar_right).getVisibility());
    }

    @Test
    public void searchRules_blankSubmit_noResults_clearHistory() throws Exception {
        JSONObject star = artist("历史里的星", "yiren", "模特");
        // Saves one history entry directly so the clear button has something to clear.
        ArtistSearchHint.saveSearchHint(RuntimeEnvironment.getApplication(), artistOf(star, "历史里的星"));
        Activity search = host.launch(ArtistSearchActivity.class, ArtistSearchActivity.getCallIntent(RuntimeEnvironment.getApplication()));
        EditText input = search.findViewById(R.id.et_input);
        View clear = search.findViewById(R.id.tv_clear_hint);

        // A key up alone is enough to submit; with an empty input it only asks for a keyword and
        // stays on the search screen.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        host.settle();
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() == search);
        assertEquals(View.VISIBLE, clear.getVisibility());

        // Clearing asks for confirmation, then hides the clear button and leaves no saved history.
        clear.performClick();
        host.settle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        host.settle();
        assertEquals(View.GONE, search.findViewById(R.id.tv_clear_hint).getVisibility());
        assertEquals(null, ArtistSearchHint.restoreSearchHint(search));

        input = search.findViewById(R.id.et_input);
        input.setText("无此人名");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        host.settle();
        // A keyword matching nobody leads to a screen saying there are no results.
        assertTrue(AppHost.texts(host.top()).contains("暂无结果, 换个词试试"));
    }

    @Test
    public void reportRules_blankCannotBeSent_textIsCutAt100_draftIsKeptOnBack() throws Exception {
        login();
        Activity report = host.launch(ArtistReportActivity.class,
                ArtistReportActivity.getCallIntent(RuntimeEnvironment.getApplication(), "某人", 1, null));
        EditText content = report.findViewById(R.id.et_content);
        // Text made only of spaces counts as blank and keeps submit disabled.
        content.setText("   ");
        assertFalse(report.findViewById(R.id.btn_submit).isEnabled());
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 105; i++) longText.append('字');
        // The field takes at most 100 characters, so 105 are cut to 100 and the counter shows
        // 100/100.
        content.setText(longText);
        assertEquals(100, content.getText().length());
        assertEquals("100/100", ((TextView) report.findViewById(R.id.tv_text_size)).getText().toString());
        assertTrue(report.findViewById(R.id.btn_submit).isEnabled());

        content.setText("草稿");
        // Leaving with back keeps the typed text as a draft, restored when the report screen opens
        // again.
        host.back();
        report = host.launch(ArtistReportActivity.class,
                ArtistReportActivity.getCallIntent(RuntimeEnvironment.getApplication(), "某人", 1, null));
        assertEquals("草稿", ((EditText) report.findViewById(R.id.et_content)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    private Activity openArtist(int id) {
        // Opens the public artist page for the given account id.
        return host.launch(ArtistActivity.class, ArtistActivity.getCallIntent(RuntimeEnvironment.getApplication(), id));
    }

    /** Opens the page's top-right menu and taps one of its entries. */
    private void menu(Activity page, int entry) {
        page.findViewById(R.id.topbar_right).performClick();
        host.settle();
        // The menu is a popup window; its entry is taken from the latest popup the application
        // shadow recorded.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        host.settle();
    }

    /** Android resumes the screen below when the one over it closes; the host leaves that to the test. */
    private void resumed(Activity activity) {
        // The host keeps its activity controllers in a private started list, read by reflection;
        // the one for this activity is paused and resumed.
        List<ActivityController<?>> started = ReflectionHelpers.getField(host, "started");
        started.stream().filter(c -> c.get() == activity).findFirst().get().pause().resume();
        host.settle();
    }

    private static ArtistListFragment listFragment(Activity screen, String keyword) {
        // Returns the first list fragment whose category argument equals the keyword, whether that
        // is a category or a search word.
        for (Fragment f : AppHost.all(screen))
            if (f instanceof ArtistListFragment && keyword.equals(f.getArguments().getString("category"))) return (ArtistListFragment) f;
        throw new AssertionError("no list for " + keyword);
    }

    private static Fragment fragment(Activity screen, Class<?> cls) {
        // Returns the first fragment that is an instance of the given class.
        for (Fragment f : AppHost.all(screen)) if (cls.isInstance(f)) return f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static String name(BaseQuickAdapter adapter, int i) {
        // Reads the artist's name at a data index, not an adapter position, so headers do not
        // shift it.
        return ((Artist) adapter.getData().get(i)).nicename;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static Artist artistOf(JSONObject login, String nicename) {
        // Only id and nicename are set, enough for the saved search history.
        Artist a = new Artist();
        a.id = id(login);
        a.nicename = nicename;
        return a;
    }
}
