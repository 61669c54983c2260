/*
 * Robolectric tests of the home feed that IndexFragment shows inside HomeActivity, run against the
 * test server that AppTest provides as server, with host driving the activities. Each test first
 * creates users and announcements through the server API (artist, announcement), then opens the
 * home with openHome and reads or clicks the fragment's RecyclerView rows. Every action is
 * followed by host.settle() so the requests and navigation it starts finish before the assertions.
 * The server keeps data between tests, so assertions rely on order (newest first) or on counts
 * taken during the test, never on absolute totals.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellevan.leying.activity.AnnouncementActivity;
import com.sellevan.leying.activity.AnnouncementListActivity;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistListActivity;
import com.sellevan.leying.activity.ArtistSearchActivity;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.activity.HomeActivity;
import com.sellevan.leying.activity.InvitationActivity;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.fragment.ArtistListHostFragment;
import com.sellevan.leying.fragment.IndexFragment;
import com.sellevan.leying.fragment.PhotoerListHostFragment;
import com.sellevan.leying.logic.PasswordHelper;
import com.sellevan.leying.model.IndexArtist;
import com.tornerio.frame.util.ConfusionAlgorithm;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The home feed (tab 0 of HomeActivity). Native graphics: cards measure real text widths. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IndexJobsTest extends AppTest {

    @Test
    public void homeFeedShowsBannersArtistsAndAnnouncements_pullToRefreshShowsNewOnes() throws Exception {
        // The category is sent pipe-separated as "模特|演员"; the assertion below expects the card to
        // show it joined as "模特、演员".
        JSONObject star = artist("首页星", "yiren", "模特|演员");
        announcement(star, "首页通告");

        // Both records exist before the home opens, so the first load already includes them.
        IndexFragment index = openHome();
        // The banner widget's first child is its ViewPager; the three pages are the server's
        // catalogue banners that the next test lists.
        ViewPager banner = (ViewPager) ((ViewGroup) index.getView().findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, banner.getAdapter().getCount());
        // The artist made just now is expected first, which is why this holds despite artists left
        // by earlier tests.
        assertEquals("首页星", artists(index).get(0).nicename);
        assertTrue(AppHost.texts(host.top()).contains("模特、演员"));
        TextView name = ((RecyclerView) index.getView().findViewById(R.id.rv_artist)).getChildAt(0).findViewById(R.id.tv_name);
        // Relies on native graphics mode: with real text measurement, a card sized to its name
        // keeps the name on one line.
        assertEquals("the card is as wide as its name", 1, name.getLayout().getLineCount());
        assertEquals("首页通告", title(announcements(index).getData().get(0)));

        // These are created after the first load, so they can only appear once the refresh below
        // reloads both lists.
        artist("新来的星", "yiren", "网红");
        announcement(star, "新的通告");
        ((SwipeRefreshLayout.OnRefreshListener) index).onRefresh();
        host.settle();
        assertEquals("新来的星", artists(index).get(0).nicename);
        assertEquals("新的通告", title(announcements(index).getData().get(0)));
        // Once the reload finishes, the spinner must be switched off.
        assertFalse(((SwipeRefreshLayout) index.getView().findViewById(R.id.swipeLayout)).isRefreshing());
    }

    @Test
    public void bannerOpensItsTargetByType() throws Exception {
        JSONObject star = artist("轮播星", "yiren", "礼仪");
        int ann = announcement(star, "轮播通告");
        // Reads the server's banner catalogue reflectively and appends two banners; this changes
        // shared server state, so the finally block removes them again.
        JSONArray banners = ReflectionHelpers.<JSONObject>getField(server, "cat").getJSONArray("banners");
        // actionInfo carries the target's id as a string: an artist id for type 1 and, on the next
        // line, an announcement id for type 3.
        banners.add(JSONObject.parseObject("{\"id\":4,\"bannerType\":1,\"actionInfo\":\"" + id(star) + "\"}"));
        banners.add(JSONObject.parseObject("{\"id\":5,\"bannerType\":3,\"actionInfo\":\"" + ann + "\"}"));
        try {
            IndexFragment index = openHome();
            ViewPager pager = (ViewPager) ((ViewGroup) index.getView().findViewById(R.id.banner)).getChildAt(0);

            // catalogue order: 4 web page, 2 artist list, 5 invitation; then the two added: 1 artist, 3 announcement
            Activity web = clickBanner(pager, 0);
            assertTrue(web instanceof WebViewActivity);
            // The web banner's page address is built on the server's base URL.
            assertEquals(server.url() + "/index.php/open/news/19", web.getIntent().getStringExtra("url"));
            assertTrue(clickBanner(pager, 1) instanceof ArtistListActivity);
            assertTrue(clickBanner(pager, 2) instanceof InvitationActivity);
            Activity artist = clickBanner(pager, 3);
            assertTrue(artist instanceof ArtistActivity);
            // clickBanner has already finished this activity, but its intent and views can still
            // be read.
            assertEquals(id(star), artist.getIntent().getIntExtra("id", 0));
            Activity announcement = clickBanner(pager, 4);
            assertTrue(announcement instanceof AnnouncementActivity);
            assertTrue(AppHost.texts(announcement).contains("轮播通告"));
        } finally {
            // The higher index goes first; removing 3 first would shift the banner at 4 down and
            // leave index 4 out of range.
            banners.remove(4);
            banners.remove(3);
        }
    }

    @Test
    public void followThenUnfollowWithConfirm_andDismissARecommendedArtist() throws Exception {
        artist("推荐星", "yiren", "歌舞");
        // Logged in, so the follow button sends its request instead of opening the login screen as
        // in the logged-out test.
        login();
        IndexFragment index = openHome();
        RecyclerView strip = index.getView().findViewById(R.id.rv_artist);

        // row lays the strip out first so that a view holder exists at position 0 to click.
        row(strip, 0).findViewById(R.id.btn_follow).performClick();
        host.settle();
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());
        assertTrue(artists(index).get(0).isFollow);

        // A second click on a followed artist does not unfollow at once; it opens a confirm dialog
        // naming the artist.
        row(strip, 0).findViewById(R.id.btn_follow).performClick();
        host.settle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("停止关注 推荐星 ?"));
        click(confirm.getWindow().getDecorView(), "停止关注");
        host.settle();
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(artists(index).get(0).isFollow);

        // The count is taken here because earlier tests leave other artists in the strip; closing
        // one card must drop exactly one.
        int before = artists(index).size();
        row(strip, 0).findViewById(R.id.btn_close).performClick();
        host.settle();
        assertEquals(before - 1, artists(index).size());

        // After the dismissal, position 0 holds the next artist, and tapping the card itself opens
        // that artist's page.
        row(strip, 0).performClick();
        host.settle();
        assertTrue(host.top() instanceof ArtistActivity);
    }

    @Test
    public void quickEntriesOpenArtistsPhotographersAnnouncementsAndSearch() throws Exception {
        IndexFragment index = openHome();
        View root = index.getView();

        // The artist and photographer entries open activities that host list fragments, so the
        // check looks for the fragment; each opened screen is finished to return to the home.
        root.findViewById(R.id.btn_artist_wrap).performClick();
        host.settle();
        assertTrue(hosts(host.top(), ArtistListHostFragment.class));
        host.top().finish();

        root.findViewById(R.id.btn_photo_wrap).performClick();
        host.settle();
        assertTrue(hosts(host.top(), PhotoerListHostFragment.class));
        host.top().finish();

        root.findViewById(R.id.btn_announcement_wrap).performClick();
        host.settle();
        assertTrue(host.top() instanceof AnnouncementListActivity);
        host.top().finish();

        // Looked up on the top activity, which after the finish above is HomeActivity again,
        // because the search button is not in the fragment's view.
        host.top().findViewById(R.id.btn_search).performClick();
        host.settle();
        assertTrue(host.top() instanceof ArtistSearchActivity);
    }

    @Test
    public void anAnnouncementOpensFromTheHomeList() throws Exception {
        JSONObject owner = artist("发布者", "putong", "");
        int id = announcement(owner, "首页点开的通告");
        IndexFragment index = openHome();
        RecyclerView list = index.getView().findViewById(R.id.rv_list);

        BaseQuickAdapter adapter = announcements(index);
        // Adapter positions count header rows while indexOf returns an index into getData(), so
        // the header count is added.
        int position = adapter.getHeaderLayoutCount() + indexOf(adapter, "首页点开的通告");
        row(list, position).performClick();
        host.settle();
        assertTrue(host.top() instanceof AnnouncementActivity);
        assertEquals(id, host.top().getIntent().getIntExtra("id", 0));
        assertTrue(AppHost.texts(host.top()).contains("首页点开的通告"));
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void loggedOutFollowAsksForLoginAndSendsNothing() throws Exception {
        // No login is made here, so following must be refused before any request is sent.
        JSONObject star = artist("未登录关注", "yiren", "网红");
        IndexFragment index = openHome();
        row(index.getView().findViewById(R.id.rv_artist), 0).findViewById(R.id.btn_follow).performClick();
        host.settle();
        assertTrue(host.top() instanceof AuthActivity);
        assertFalse(artists(index).get(0).isFollow);
        // The artist's fan count on the server stays 0, showing that no follow request went out.
        assertEquals(0, call("artist/detail", "id", String.valueOf(id(star))).getJSONObject("data").getIntValue("fans"));
    }

    @Test
    public void moreAnnouncementsFooterShowsFromThreeAndTheStripHidesWhenAllAreDismissed() throws Exception {
        // the server keeps what earlier tests made: the footer rule is read against what the home shows
        JSONObject owner = artist("通告多", "putong", "");
        IndexFragment index = openHome();
        RecyclerView list = index.getView().findViewById(R.id.rv_list);
        // The footer sits in the last adapter row; its visibility is first checked against however
        // many announcements the home happens to show.
        View footer = row(list, announcements(index).getItemCount() - 1).findViewById(R.id.tv_view_more_announcement);
        int shown = announcements(index).getData().size();
        assertEquals(shown >= 3 ? View.VISIBLE : View.GONE, footer.getVisibility());
        // Publishes and refreshes until at least three are shown; each title carries the current
        // count, so the titles stay distinct.
        while (announcements(index).getData().size() < 3) {
            announcement(owner, "补足通告" + announcements(index).getData().size());
            ((SwipeRefreshLayout.OnRefreshListener) index).onRefresh();
            host.settle();
        }
        // The footer view taken before the refreshes is expected to be the same view, now made
        // visible.
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        host.settle();
        assertTrue(host.top() instanceof AnnouncementListActivity);
        host.top().finish();

        RecyclerView strip = index.getView().findViewById(R.id.rv_artist);
        assertEquals(View.VISIBLE, strip.getVisibility());
        // Dismisses the first card until the strip's data is empty; the strip and its title row
        // must then be gone.
        while (!artists(index).isEmpty()) {
            row(strip, 0).findViewById(R.id.btn_close).performClick();
            host.settle();
        }
        assertEquals(View.GONE, strip.getVisibility());
        assertEquals(View.GONE, index.getView().findViewById(R.id.artist_title_wrap).getVisibility());
    }

    // ---------------------------------------------------------------- set-up through the server

    /** Registers a user and makes them an artist ("yiren"), photographer ("sheying") or plain user; returns the login data. */
    static JSONObject artist(String nicename, String identity, String category, String... more) throws Exception {
        // register returns the new account's phone; the login below assumes the password "123456",
        // sent as PasswordHelper's SHA hash.
        String phone = register();
        JSONObject login = call("account/login", "phone", phone, "password", PasswordHelper.getPasswordSHA("123456"))
                .getJSONObject("data");
        // The fixed fields come first and any extra key/value pairs from more follow, flattened
        // into one array for the signed personal/update call.
        List<String> params = new ArrayList<>(Arrays.asList("nicename", nicename, "identity", identity, "category", category));
        params.addAll(Arrays.asList(more));
        signed(login, "personal/update", params.toArray(new String[0]));
        return login;
    }

    static int id(JSONObject login) {
        return login.getJSONObject("profile").getIntValue("id");
    }

    /** Publishes an announcement as that user (after the company check publishing needs); returns its id. */
    static int announcement(JSONObject login, String title) throws Exception {
        // The company check with a certificate URL comes before publishing.
        signed(login, "personal/companyAuth", "certificate", "http://127.0.0.1/cert.jpg");
        // The announcement runs from now for 86400000 ms, one day; the other fields are fixed
        // sample values.
        long now = System.currentTimeMillis();
        return signed(login, "announcement/publish", "title", title, "category", "模特", "city", "上海",
                "startTime", String.valueOf(now), "endTime", String.valueOf(now + 86400000L), "people", "2",
                "reward", "500", "rewardUnit", "天").getJSONObject("data").getIntValue("id");
    }


    // ---------------------------------------------------------------- screen helpers

    private IndexFragment openHome() {
        // Searches the launched home's fragments for the feed and throws an AssertionError if none
        // is attached.
        HomeActivity home = host.launch(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof IndexFragment) return (IndexFragment) f;
        throw new AssertionError("no IndexFragment");
    }

    @SuppressWarnings("unchecked")
    private static List<IndexArtist> artists(IndexFragment index) {
        return ((BaseQuickAdapter) ((RecyclerView) index.getView().findViewById(R.id.rv_artist)).getAdapter()).getData();
    }

    private static BaseQuickAdapter announcements(IndexFragment index) {
        return (BaseQuickAdapter) ((RecyclerView) index.getView().findViewById(R.id.rv_list)).getAdapter();
    }

    private static String title(Object announcement) {
        // The announcement item's class is not named here, so its title field is read
        // reflectively.
        return ReflectionHelpers.getField(announcement, "title");
    }

    private static int indexOf(BaseQuickAdapter adapter, String title) {
        // Returns an index into the adapter's data, not an adapter position, and throws when no
        // item has the title.
        for (int i = 0; i < adapter.getData().size(); i++) if (title.equals(title(adapter.getData().get(i)))) return i;
        throw new AssertionError("not listed: " + title);
    }

    private Activity clickBanner(ViewPager pager, int position) {
        pager.setCurrentItem(position, false);  // clicked at once: the banner turns on its own
        Activity before = host.top();
        // ViewPager keeps neighbouring pages as children in no fixed order, so the page is matched
        // by the position held in its layout params, read reflectively.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (ReflectionHelpers.<Integer>getField(page.getLayoutParams(), "position") == position) page.performClick();
        }
        host.settle();
        Activity opened = host.top();
        // A click that starts nothing leaves the same top activity and fails here.
        assertTrue("banner " + position + " opened nothing", opened != before);
        // Finishing returns to the home so the next banner can be clicked.
        opened.finish();
        return opened;
    }

    /** The row view at an adapter position of a laid-out list. */
    static View row(RecyclerView list, int position) {
        // Scrolling, then an exact 720×1280 measure and layout, makes the RecyclerView bind a
        // holder for the position; without a layout pass none would be found.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row at " + position, holder);
        return holder.itemView;
    }

    static boolean hosts(Activity activity, Class<?> fragment) {
        // Assumes a support FragmentActivity; any other activity fails the cast.
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments())
            if (fragment.isInstance(f)) return true;
        return false;
    }

    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Depth-first: a view's own text is listed before its children's texts.
        if (root instanceof TextView) out.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** Clicks the view showing exactly this text. */
    static void click(View root, String text) {
        // find returns the first exact match in depth-first order, so with duplicate texts the
        // earliest view is clicked.
        View found = find(root, text);
        assertNotNull("no view shows " + text, found);
        found.performClick();
    }

    private static View find(View root, String text) {
        // Compares the whole text, not a substring.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }
}
