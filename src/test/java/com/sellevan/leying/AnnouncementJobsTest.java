/*
 * Drives the announcement screens end to end under Robolectric: each test first creates accounts
 * and announcements by calling the server directly, then launches activities through host, acts on
 * views by their shown text or id, and checks the visible texts, toasts, dialogs and sometimes the
 * server's own records. The set-up helpers flatten parameters into alternating key and value
 * strings for call and signed. The UI helpers walk the decor view tree and skip any view that is
 * not VISIBLE, so they only find or click what a user could see. tap and click settle the app
 * after each click, and the @After hook idles the main looper before the next test starts.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.kyleduo.switchbutton.SwitchButton;
import com.sellevan.leying.activity.AnnouncementActivity;
import com.sellevan.leying.activity.AnnouncementListActivity;
import com.sellevan.leying.activity.AnnouncementPublishActivity;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.activity.PhotoViewerActivity;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.activity.ChatActivity;
import com.sellevan.leying.activity.EmploymentActivity;
import com.sellevan.leying.activity.EnrollMoreActivity;
import com.sellevan.leying.activity.MyAnnouncementActivity;
import com.sellevan.leying.activity.OpenPushActivity;
import com.sellevan.leying.activity.ProfileActivity;
import com.sellevan.leying.adapter.ArtistListAdapter;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.fragment.AnnouncementFragment;
import com.sellevan.leying.fragment.AnnouncementListFragment;
import com.sellevan.leying.fragment.ChooseEmployFragment;
import com.sellevan.leying.fragment.MoreEnrollFragment;
import com.sellevan.leying.fragment.MyFavAnnouncementFragment;
import com.sellevan.leying.fragment.MyPublishAnnouncementFragment;
import com.sellevan.leying.http.model.HttpParams;
import com.sellevan.leying.logic.PasswordHelper;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.AnnouncementPhoto;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.CategoryChoose;
import com.sellevan.leying.model.CitySection;
import com.sellevan.leying.presenter.AnnouncementPresenter;
import com.tornerio.frame.util.ConfusionAlgorithm;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The announcement jobs, run from their screens as a user runs them. */
public class AnnouncementJobsTest extends AppTest {

    /** A click's re-enabling runs on the main loop: let it run before the next test. */
    @After
    public void finishMainLoop() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseAnnouncementsFilteredByCategoryAndCity() throws IOException {
        JSONObject pub = publisher();
        // Six characters of a random UUID mark this test's titles, so the list checks use contains
        // and still hold when other announcements are listed too.
        String tag = UUID.randomUUID().toString().substring(0, 6);
        publish(pub, "模特 " + tag, "模特", "北京");
        publish(pub, "演员 " + tag, "演员", "上海");
        login();

        Activity list = host.launch(AnnouncementListActivity.class, AnnouncementListActivity.getCallIntent(app()));
        assertTrue(titles(list).contains("模特 " + tag));
        assertTrue(titles(list).contains("演员 " + tag));

        View menu = list.findViewById(R.id.drop_down_menu);
        // Clicking the tab's label opens its dropdown, and the second click picks the option with
        // that exact text inside it.
        click(menu, "全部类型");
        click(menu, "演员");
        assertTrue(titles(list).contains("演员 " + tag));
        assertFalse(titles(list).contains("模特 " + tag));
        // Checks every listed row, not only the two this test published, so the filter itself is
        // what is being tested.
        assertTrue(announcements(list).stream().allMatch(a -> a.category.equals("演员")));

        click(menu, "演员");   // the category tab now reads 演员: its "all" choice lifts the filter
        tap(list.findViewById(R.id.tv_category_all));
        assertTrue(titles(list).contains("模特 " + tag));
        assertTrue(titles(list).contains("演员 " + tag));

        click(menu, "全部城市");
        // The predicate checks isHeader before reading t, so only city rows are compared by name.
        clickRow(list.findViewById(R.id.city_recycler_view), o -> !((CitySection) o).isHeader && ((CitySection) o).t.name.equals("北京"));
        assertTrue(titles(list).contains("模特 " + tag));
        assertFalse(titles(list).contains("演员 " + tag));
        assertTrue(announcements(list).stream().allMatch(a -> a.city.contains("北京")));

        clickRow(list.findViewById(R.id.rv_list), o -> ((Announcement) o).title.equals("模特 " + tag));
        // Tapping a row pushes the detail screen, which becomes host.top().
        assertTrue(host.top() instanceof AnnouncementActivity);
        assertTrue(screen(host.top()).contains("模特 " + tag));
    }

    @Test
    public void subscribeToDirectionalPushFromTheListPrompt() throws IOException {
        login();
        // the prompt shows once per process; a fresh process starts with it due
        ReflectionHelpers.setStaticField(AnnouncementListFragment.class, "isFirsttimeselect", true);
        Activity list = host.launch(AnnouncementListActivity.class, AnnouncementListActivity.getCallIntent(app()));
        click(list.findViewById(R.id.drop_down_menu), "全部类型");
        // Accepting the prompt opens the push settings screen, checked next as the top activity.
        click(list, "好");
        Activity push = host.top();
        assertTrue(push instanceof OpenPushActivity);
        SwitchButton on = push.findViewById(R.id.notification_switch_setting);
        // A freshly logged-in account starts with directional push off.
        assertFalse(on.isChecked());

        tap(on);
        click(push, "推送类型");
        // The choice page is layered over the settings screen, so shown is used to reach its
        // rv_list rather than a hidden one with the same id.
        clickRow(shown(push, R.id.rv_list), o -> ((CategoryChoose) o).name.equals("模特"));
        clickRow(shown(push, R.id.rv_list), o -> ((CategoryChoose) o).name.equals("演员"));
        tap(shown(push, R.id.topbar_back));
        click(push, "推送城市");
        clickRow(shown(push, R.id.rv_list), o -> !((CitySection) o).isHeader && ((CitySection) o).t.name.equals("上海"));
        tap(shown(push, R.id.topbar_back));
        // The two chosen names are joined by three spaces; trim drops padding around the whole
        // text.
        assertEquals("模特   演员", ((TextView) push.findViewById(R.id.tv_type_push)).getText().toString().trim());

        // A second instance of the screen loads its state again, so these checks show the switch,
        // categories and city were stored, not just drawn.
        Activity again = host.launch(OpenPushActivity.class, OpenPushActivity.getCallIntent(app()));
        assertTrue(((SwitchButton) again.findViewById(R.id.notification_switch_setting)).isChecked());
        assertEquals("模特   演员", ((TextView) again.findViewById(R.id.tv_type_push)).getText().toString().trim());
        assertEquals("上海", ((TextView) again.findViewById(R.id.tv_city_push)).getText().toString().trim());
    }

    @Test
    public void viewAnnouncementDetail() throws IOException {
        JSONObject pub = publisher();
        int id = publish(pub, "婚礼司仪", "礼仪", "广州");
        login();

        Activity detail = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));
        List<String> texts = screen(detail);
        // These strings come from publish(): reward 300 with unit "/天" shows as "300元/天", people 5
        // as "5人", and address and contact as sent.
        for (String t : new String[]{"通告详情", "婚礼司仪", "礼仪", "300元/天", "广州", "一号路", "5人", "13900000000", "描述",
                "目前已有0人报名", "我要报名"})
            assertTrue(t + " in " + texts, texts.contains(t));
        // Another account's announcement shows no status title; compare the owner's view in
        // detailOfMyOwn, where it reads 已发布.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_status_title).getVisibility());

        tap(detail.findViewById(R.id.iv_copy_contact));
        assertEquals("已复制联系方式", toast());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13900000000", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // One view by a non-owner counts once in viewTime; the owner's own view leaves it at 0, as
        // the later test checks.
        assertEquals(1, call("announcement/detail", "id", String.valueOf(id)).getJSONObject("data").getIntValue("viewTime"));
    }

    @Test
    public void enrollThenCancel() throws IOException {
        int id = publish(publisher(), "展会模特", "模特", "上海");
        login();
        Activity detail = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));

        click(detail, "我要报名");
        // The same button flips to 已报名 and the count rises from 0 to 1 without leaving the screen.
        assertEquals("报名成功", toast());
        assertTrue(screen(detail).contains("已报名"));
        assertTrue(screen(detail).contains("目前已有1人报名"));
        RecyclerView heads = detail.findViewById(R.id.rv_head_enroll);
        assertEquals(1, heads.getAdapter().getItemCount());
        // View holders exist only after layout, so laidOut measures the list before the first
        // avatar is looked up.
        tap(laidOut(heads).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo_head));
        // Tapping your own avatar opens ArtistCenterActivity, while another applicant's opens
        // ArtistActivity, as the hiring test checks.
        assertTrue(host.top() instanceof ArtistCenterActivity);   // my own avatar
        host.back();

        // Clicking the now-relabelled button a second time cancels the enrolment and resets both
        // texts.
        click(detail, "已报名");
        assertEquals("取消报名", toast());
        assertTrue(screen(detail).contains("我要报名"));
        assertTrue(screen(detail).contains("目前已有0人报名"));
    }

    @Test
    public void favouriteThenUnfavourite() throws IOException {
        int id = publish(publisher(), "平面拍摄", "模特", "上海");
        login();
        Activity detail = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));
        ImageView star = detail.findViewById(R.id.topbar_right2);
        // The star's state is read from the drawable resource it was created from: shoucang when
        // not saved, yishoucang when saved.
        assertEquals(R.mipmap.shoucang, shadowOf(star.getDrawable()).getCreatedFromResId());

        tap(star);
        assertEquals("收藏成功", toast());
        assertEquals(R.mipmap.yishoucang, shadowOf(star.getDrawable()).getCreatedFromResId());
        // A fresh detail screen shows the saved icon, so the favourite was stored on the server,
        // not only toggled in the view.
        Activity again = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));
        assertEquals(R.mipmap.yishoucang, shadowOf(((ImageView) again.findViewById(R.id.topbar_right2)).getDrawable()).getCreatedFromResId());

        // Taps the first detail screen's star again, which is still alive beneath the relaunched
        // one.
        tap(star);
        assertEquals("取消收藏", toast());
        again = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));
        assertEquals(R.mipmap.shoucang, shadowOf(((ImageView) again.findViewById(R.id.topbar_right2)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void shareReportsThePlatformAppMissing() throws IOException {
        int id = publish(publisher(), "走秀", "模特", "上海");
        login();
        Activity detail = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));

        // Opens the share board; picking a platform then shows an AlertDialog whose first item
        // starts the share.
        tap(detail.findViewById(R.id.topbar_right));
        click(detail, "微信好友");
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(board.isShowing());
        shadowOf(board).clickOnItem(0);
        host.settle();
        // With no app for that platform available to the share, the flow ends in a failure toast
        // naming the platform.
        assertEquals("微信 分享失败", toast());
    }

    @Test
    public void messageThePublisher() throws IOException {
        JSONObject pub = publisher();
        int id = publish(pub, "短视频拍摄", "网红", "杭州");
        login();
        Activity detail = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));

        tap(detail.findViewById(R.id.btn_send_message));
        Activity chat = host.top();
        assertTrue(chat instanceof ChatActivity);
        // The chat screen is started with a data Uri whose targetId query parameter must equal the
        // publisher's rongCloudId from its login data.
        assertEquals(pub.getString("rongCloudId"), chat.getIntent().getData().getQueryParameter("targetId"));
    }

    @Test
    public void publishThroughTheWizardAfterCertifying() throws Exception {
        login();
        Activity mine = host.launch(MyAnnouncementActivity.class, new Intent(app(), MyAnnouncementActivity.class));
        click(mine, "发布通告");
        // An uncertified account gets a dialog instead of the wizard, and its 去认证 button leads to
        // the profile screen.
        assertTrue(texts(dialog()).contains("发布通告需要先完成实名认证或企业认证"));
        click(mine, "去认证");
        assertTrue(host.top() instanceof ProfileActivity);
        // Certifies on the server while the profile screen is open; the next 发布通告 click then opens
        // the wizard.
        certifyApp();

        click(mine, "发布通告");
        Activity wizard = host.top();
        assertTrue(wizard instanceof AnnouncementPublishActivity);
        // 1/4: title and category
        ((EditText) shown(wizard, R.id.et_title)).setText("新品发布会礼仪");
        click(wizard, "礼仪");
        tap(shown(wizard, R.id.btn_next));
        // 2/4: city, time, address
        tap(shown(wizard, R.id.city_wrap));
        clickRow(shown(wizard, R.id.rv_list), o -> !((CitySection) o).isHeader && ((CitySection) o).t.name.equals("深圳"));
        tap(shown(wizard, R.id.time_wrap));
        // The time picker asks for the start first; 下一步 accepts today's date, and the second
        // dialog takes the end date.
        click(wizard, "下一步");    // the start date: today
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 2);
        // The end date is set two days ahead directly on the DatePicker found in the dialog, and
        // 确定 confirms it.
        datePicker(dialog()).updateDate(end.get(Calendar.YEAR), end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
        click(wizard, "确定");
        ((EditText) shown(wizard, R.id.et_address)).setText("会展中心");
        assertEquals("深圳", ((TextView) shown(wizard, R.id.tv_city)).getText().toString());
        tap(shown(wizard, R.id.btn_next));
        // 3/4: people, contact, salary
        ((EditText) shown(wizard, R.id.et_people_number)).setText("2");
        ((EditText) shown(wizard, R.id.et_contact)).setText("13700000000");
        tap(shown(wizard, R.id.salary_wrap));
        // ck_custom switches the salary sheet to a typed amount; the saved value is then shown
        // with the unit as "500元/天".
        tap(shown(wizard, R.id.ck_custom));
        ((EditText) shown(wizard, R.id.et_salary)).setText("500");
        tap(shown(wizard, R.id.btn_save));
        assertEquals("500元/天", ((TextView) shown(wizard, R.id.tv_salary)).getText().toString());
        tap(shown(wizard, R.id.btn_next));
        // 4/4: description and a photo from the picker
        ((EditText) shown(wizard, R.id.et_description)).setText("身高165以上");
        // Writes one PNG and picks it in the picker, so the fourth step has a photo before review.
        pickPhotos(wizard, 1);
        tap(shown(wizard, R.id.btn_review));
        // review, then publish
        List<String> review = screen(wizard);
        for (String t : new String[]{"新品发布会礼仪", "礼仪", "500元/天", "深圳", "会展中心", "2人", "13700000000", "身高165以上"})
            assertTrue(t + " in " + review, review.contains(t));
        click(wizard, "发布");
        click(wizard, "确认发布");
        assertEquals("您的通告已提交, 审核通过后将自动发布", toast());
        // The wizard finishes itself after submitting, and the toast says the announcement awaits
        // approval.
        assertTrue(wizard.isFinishing());

        Activity mineAgain = host.launch(MyAnnouncementActivity.class, new Intent(app(), MyAnnouncementActivity.class));
        clickRow(list(mineAgain, MyPublishAnnouncementFragment.class), o -> ((Announcement) o).title.equals("新品发布会礼仪"));
        Activity detail = host.top();
        assertTrue(detail instanceof AnnouncementActivity);
        // The announcement was submitted by the certified account the app is logged in with, and
        // its detail reads 已发布 when opened from the list.
        assertEquals("已发布", ((TextView) detail.findViewById(R.id.tv_status_title)).getText().toString());
        RecyclerView photos = detail.findViewById(R.id.rv_photo);
        assertEquals(1, photos.getAdapter().getItemCount());
        clickRow(photos, o -> true);
        assertTrue(host.top() instanceof PhotoViewerActivity);
        String url = host.top().getIntent().getStringArrayListExtra("photos").get(0);
        // The photo viewer receives a URL under server.url(), not a local file path.
        assertTrue(url, url.startsWith(server.url()));
    }

    @Test
    public void myPublishedAndFavouriteAnnouncements() throws IOException {
        int other = publish(publisher(), "他人的通告", "演员", "成都");
        login();
        certifyApp();
        publishAsApp("我的通告");
        // The favourite is made on the server before the screen opens, so the 收藏的 tab must load it
        // from there.
        callAsApp("announcement/favorite", "id", String.valueOf(other), "favorite", "1");

        Activity mine = host.launch(MyAnnouncementActivity.class, new Intent(app(), MyAnnouncementActivity.class));
        // Exact lists are safe here because this account was registered for this test and has only
        // these records.
        assertEquals(Collections.singletonList("我的通告"), titlesIn(list(mine, MyPublishAnnouncementFragment.class)));
        click(mine, "收藏的");
        RecyclerView favs = list(mine, MyFavAnnouncementFragment.class);
        assertEquals(Collections.singletonList("他人的通告"), titlesIn(favs));

        // unfavouriting it from its detail takes it off the list on return
        clickRow(favs, o -> ((Announcement) o).id == other);
        Activity detail = host.top();
        tap(detail.findViewById(R.id.topbar_right2));
        // returnFrom hands the detail screen's result back to the list screen, which then drops
        // the unfavourited row.
        returnFrom(detail, mine);
        assertEquals(Collections.emptyList(), titlesIn(favs));
    }

    @Test
    public void hireAnApplicantWhoJoinsTheGroup_ignoreAnother() throws IOException {
        login();
        certifyApp();
        int id = publishAsApp("群演");
        // Two new accounts enrol under set nicknames so rowOf can find each applicant's row by
        // name.
        JSONObject hired = applicant(id, "小红"), ignored = applicant(id, "小蓝");

        Activity detail = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));
        click(detail, "录用管理");
        Activity employ = host.top();
        assertTrue(employ instanceof EmploymentActivity);
        // Tab status "1" lists applicants still waiting for a decision; "99" lists those hired.
        RecyclerView pending = employList(employ, "1");
        assertEquals(2, ((BaseQuickAdapter<?, ?>) pending.getAdapter()).getData().size());

        View row = rowOf(pending, "小红");
        tap(row.findViewById(R.id.btn_employ1));
        // The employ button asks for confirmation; 录用 in the dialog confirms the hire.
        click(employ, "录用");
        assertEquals(View.GONE, row.findViewById(R.id.btn_employ1).getVisibility());
        // Polling the hired account's messages from time 0 returns a group info notification whose
        // target is "g" followed by the announcement id.
        JSONObject group = call("im/poll", "token", hired.getString("rongCloudToken"), "since", "0")
                .getJSONArray("data").getJSONObject(0);
        assertEquals("g" + id, group.getString("targetId"));
        assertEquals("RC:InfoNtf", group.getString("objectName"));

        row = rowOf(pending, "小蓝");
        tap(row.findViewById(R.id.btn_ignore1));
        click(employ, "忽略");
        assertEquals(View.GONE, row.findViewById(R.id.btn_ignore1).getVisibility());
        // Rebinding the list checks that the hidden buttons stay hidden when a row is drawn again,
        // not only in the row that was tapped.
        pending.getAdapter().notifyDataSetChanged();
        assertEquals("a decided applicant's row offers no second decision", View.GONE,
                rowOf(pending, "小红").findViewById(R.id.btn_employ1).getVisibility());

        click(employ, "已招募");
        RecyclerView hiredList = employList(employ, "99");
        assertEquals(Collections.singletonList("小红"), namesIn(hiredList));
        assertEquals(View.VISIBLE, rowOf(hiredList, "小红").findViewById(R.id.btn_pin).getVisibility());
        tap(rowOf(hiredList, "小红"));
        assertTrue(host.top() instanceof ArtistActivity);

        // EnrollMoreActivity receives a list of member ids under the "Announcement" extra; here it
        // holds only the hired applicant's id.
        Activity more = host.launch(EnrollMoreActivity.class, new Intent(app(), EnrollMoreActivity.class)
                .putStringArrayListExtra("Announcement", new ArrayList<>(Collections.singletonList(hired.getJSONObject("profile").getString("memberid")))));
        RecyclerView enrolled = ChatJobsTest.find((FragmentActivity) more, MoreEnrollFragment.class).getView().findViewById(R.id.rv_list);
        assertTrue(enrolled.getAdapter() instanceof ArtistListAdapter);
        assertEquals(Collections.singletonList("小红"), namesIn(enrolled));
    }

    // 4.11: no screen calls the delete; the detail's presenter and the list's result handling do the rest
    @Test
    public void deleteMyAnnouncementThroughThePresenter() throws IOException {
        login();
        certifyApp();
        int id = publishAsApp("要删除的");
        Activity mine = host.launch(MyAnnouncementActivity.class, new Intent(app(), MyAnnouncementActivity.class));
        clickRow(list(mine, MyPublishAnnouncementFragment.class), o -> ((Announcement) o).id == id);
        FragmentActivity detail = (FragmentActivity) host.top();

        // The presenter is read from the fragment's private mPresenter field so deleteAnnouncement
        // can be called directly.
        AnnouncementPresenter presenter = ReflectionHelpers.getField(fragment(detail, AnnouncementFragment.class), "mPresenter");
        presenter.deleteAnnouncement(id);
        host.settle();
        assertEquals("已删除", toast());
        assertTrue(detail.isFinishing());
        returnFrom(detail, mine);
        assertFalse(titlesIn(list(mine, MyPublishAnnouncementFragment.class)).contains("要删除的"));
        // Asking the server for the deleted id now returns code 1 instead of 0.
        assertEquals(1, call("announcement/detail", "id", String.valueOf(id)).getIntValue("code"));
    }

    // ---- rules, branches and error paths the jobs rest on ----

    @Test
    public void listFilters_hotCityAllCitiesEndedMark_andThePushPromptShowsOnce() throws IOException {
        JSONObject pub = publisher();
        String tag = UUID.randomUUID().toString().substring(0, 6);
        publish(pub, "深圳 " + tag, "其他", "深圳");
        // 86400000 ms is one day, so this window starts five days ago and ends four days ago,
        // giving an announcement that has already ended.
        long past = System.currentTimeMillis() - 86400000L * 5;
        signed(pub, "announcement/publish", "title", "旧 " + tag, "category", "其他", "city", "深圳",
                "startTime", String.valueOf(past), "endTime", String.valueOf(past + 86400000L), "photos", "[]");
        login();
        ReflectionHelpers.setStaticField(AnnouncementListFragment.class, "isFirsttimeselect", true);
        Activity list = host.launch(AnnouncementListActivity.class, AnnouncementListActivity.getCallIntent(app()));
        View menu = list.findViewById(R.id.drop_down_menu);

        click(menu, "全部城市");
        // 稍后 dismisses the push prompt and keeps the list screen on top.
        click(list, "稍后");        // the prompt: later, and it stays on this screen
        assertTrue(host.top() == list);
        // city_flow_layout holds the quick-pick city buttons; clicking 深圳 filters the list to that
        // city.
        click(list.findViewById(R.id.city_flow_layout), "深圳");
        assertTrue(titlesIn(list.findViewById(R.id.rv_list)).containsAll(java.util.Arrays.asList("深圳 " + tag, "旧 " + tag)));
        assertTrue(announcements(list).stream().allMatch(a -> a.city.equals("深圳")));
        // The ended announcement's row shows the tv_is_over mark, while the current one keeps it
        // GONE.
        assertEquals(View.VISIBLE, row(list.findViewById(R.id.rv_list), o -> ((Announcement) o).title.equals("旧 " + tag))
                .findViewById(R.id.tv_is_over).getVisibility());
        assertEquals(View.GONE, row(list.findViewById(R.id.rv_list), o -> ((Announcement) o).title.equals("深圳 " + tag))
                .findViewById(R.id.tv_is_over).getVisibility());

        // The city tab now reads 深圳; opening it again must not bring back the push prompt.
        click(menu, "深圳");        // no second prompt; the city list marks the chosen city
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(dialog()).contains("您需要定向公告推送吗？"));
        // tv_city_all lifts the city filter, so rows from other cities return and the tab reads
        // 全部城市 again.
        tap(list.findViewById(R.id.tv_city_all));
        assertTrue(announcements(list).stream().anyMatch(a -> !a.city.equals("深圳")));
        assertEquals("全部城市", ((TextView) find(menu, "全部城市")).getText().toString());
    }

    @Test
    public void pushSwitchOff_asksFirst_cancelKeepsItOn_confirmClearsTheChoices() throws IOException {
        login();
        // Push is turned on with one category on the server first, so the screen opens with the
        // switch on and 歌舞 listed.
        callAsApp("Push/doDirectionalPush", "type", "open", "status", "1");
        callAsApp("Push/doDirectionalPush", "type", "category", "category", "歌舞");
        Activity push = host.launch(OpenPushActivity.class, OpenPushActivity.getCallIntent(app()));
        SwitchButton on = push.findViewById(R.id.notification_switch_setting);
        assertTrue(on.isChecked());
        assertEquals("歌舞", ((TextView) push.findViewById(R.id.tv_type_push)).getText().toString().trim());

        tap(on);
        // Turning the switch off asks first; 取消 leaves it on.
        click(push, "取消");
        assertTrue(on.isChecked());

        tap(on);
        click(push, "确认关闭");
        assertFalse(on.isChecked());
        // Confirming clears the stored choices, so the type field falls back to its prompt text.
        assertEquals("选择通告类型", ((TextView) push.findViewById(R.id.tv_type_push)).getText().toString());
        Activity again = host.launch(OpenPushActivity.class, OpenPushActivity.getCallIntent(app()));
        assertFalse(((SwitchButton) again.findViewById(R.id.notification_switch_setting)).isChecked());
    }

    @Test
    public void detailOfMyOwn_showsStatusAndApplicantManagement_uncounted_badIdsShowErrors() throws IOException {
        login();
        certifyApp();
        int id = publishAsApp("我的");
        Activity detail = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));
        assertEquals("已发布", ((TextView) detail.findViewById(R.id.tv_status_title)).getText().toString());
        assertEquals("录用管理", ((TextView) detail.findViewById(R.id.btn_enroll)).getText().toString());
        // The owner gets 录用管理 instead of enrolment and has no message button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_send_message).getVisibility());
        assertEquals(0, call("announcement/detail", "id", String.valueOf(id)).getJSONObject("data").getIntValue("viewTime"));

        // An intent without an announcement id extra makes the screen show "ID 错误".
        Activity none = host.launch(AnnouncementActivity.class, new Intent(app(), AnnouncementActivity.class).putExtra("x", 1));
        assertTrue(screen(none).contains("ID 错误"));
        // An id the server does not know shows the not-found text on the screen instead of a
        // detail.
        Activity unknown = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), 999999));
        assertTrue(screen(unknown).contains("通告不存在或已删除"));
    }

    @Test
    public void guestIsSentToSignIn_endedCannotBeJoined_hiredUserCannotCancel() throws IOException {
        JSONObject pub = publisher();
        int id = publish(pub, "迎宾", "礼仪", "北京");
        long past = System.currentTimeMillis() - 86400000L * 5;
        int ended = signed(pub, "announcement/publish", "title", "已过", "category", "礼仪", "city", "北京",
                "startTime", String.valueOf(past), "endTime", String.valueOf(past + 86400000L), "photos", "[]")
                .getJSONObject("data").getIntValue("id");

        Auth.getInstance().logout();
        Activity detail = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));
        // Each of the enrol, favourite and message buttons sends a guest to the sign-in screen;
        // back returns to the detail before the next button is tried.
        for (int view : new int[]{R.id.btn_enroll, R.id.topbar_right2, R.id.btn_send_message}) {
            tap(detail.findViewById(view));
            assertTrue(host.top() instanceof AuthActivity);
            host.back();
        }

        login();
        Activity over = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), ended));
        // Enrolling in an ended announcement only shows a toast, and the button keeps its label.
        click(over, "我要报名");
        assertEquals("通告已结束", toast());
        assertTrue(screen(over).contains("我要报名"));

        callAsApp("announcement/signUp", "id", String.valueOf(id), "status", "99");
        // The publisher hires the app's own account through its own signed call, using the app
        // user's id and status 99.
        signed(pub, "announcement/memberEmployment", "id", String.valueOf(id),
                "member_id", String.valueOf(Auth.getInstance().getCurrentUserId()), "status", "99");
        Activity hired = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));
        assertTrue(screen(hired).contains("已录用"));
        // A hired applicant's enrol button does nothing: the same screen stays on top and
        // signtotal remains 1.
        tap(hired.findViewById(R.id.btn_enroll));
        assertTrue(host.top() == hired);
        assertTrue(call("announcement/detail", "id", String.valueOf(id)).getJSONObject("data").getIntValue("signtotal") == 1);
    }

    @Test
    public void wizardChecksEachStep_and420LimitsPublishing() throws Exception {
        login();
        certifyApp();
        Activity mine = host.launch(MyAnnouncementActivity.class, new Intent(app(), MyAnnouncementActivity.class));
        click(mine, "发布通告");
        Activity wizard = host.top();
        // The notice link opens a web view titled 通告须知; back returns to the wizard.
        click(wizard, "须知");
        assertTrue(host.top() instanceof WebViewActivity);
        assertTrue(screen(host.top()).contains("通告须知"));
        host.back();
        // 1/4: a title and a category are both needed
        tap(shown(wizard, R.id.btn_next));
        // An empty title is refused first, before the category is checked.
        assertEquals("标题不能为空", toast());
        ((EditText) shown(wizard, R.id.et_title)).setText("活动");
        assertFalse(shown(wizard, R.id.btn_next).isEnabled());
        // The button is disabled until a category is chosen, yet tapping it still shows the
        // category toast.
        tap(shown(wizard, R.id.btn_next));
        assertEquals("请选择类型", toast());
        click(wizard, "其他");
        assertTrue(shown(wizard, R.id.btn_next).isEnabled());
        tap(shown(wizard, R.id.btn_next));
        // 2/4: an end before the start is refused
        tap(shown(wizard, R.id.time_wrap));
        click(wizard, "下一步");
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_MONTH, -1);
        datePicker(dialog()).updateDate(before.get(Calendar.YEAR), before.get(Calendar.MONTH), before.get(Calendar.DAY_OF_MONTH));
        click(wizard, "确定");
        // An end date one day before today's start is refused with a toast, the time field stays
        // empty, and next stays disabled.
        assertEquals("开始时间不能大于结束时间", toast());
        assertEquals("", ((TextView) shown(wizard, R.id.tv_time)).getText().toString());
        assertFalse(shown(wizard, R.id.btn_next).isEnabled());
        tap(shown(wizard, R.id.time_wrap));
        click(wizard, "下一步");
        Calendar after = Calendar.getInstance();
        after.add(Calendar.DAY_OF_MONTH, 1);
        datePicker(dialog()).updateDate(after.get(Calendar.YEAR), after.get(Calendar.MONTH), after.get(Calendar.DAY_OF_MONTH));
        click(wizard, "确定");
        tap(shown(wizard, R.id.city_wrap));
        click(shown(wizard, R.id.city_flow_layout), "北京");
        assertTrue(shown(wizard, R.id.btn_next).isEnabled());
        tap(shown(wizard, R.id.btn_next));
        // 3/4: no amount is no salary; negotiable shows as 面议
        ((EditText) shown(wizard, R.id.et_people_number)).setText("1");
        ((EditText) shown(wizard, R.id.et_contact)).setText("微信 abc");
        tap(shown(wizard, R.id.btn_next));
        // Leaving the salary unset is refused; choosing a custom salary with no amount gives the
        // same toast.
        assertEquals("请选择薪酬", toast());
        tap(shown(wizard, R.id.salary_wrap));
        tap(shown(wizard, R.id.ck_custom));
        tap(shown(wizard, R.id.btn_save));
        assertEquals("请选择薪酬", toast());
        tap(shown(wizard, R.id.ck_mianyi));
        tap(shown(wizard, R.id.btn_save));
        // The negotiable option saves no amount and shows as 面议.
        assertEquals("面议", ((TextView) shown(wizard, R.id.tv_salary)).getText().toString());
        tap(shown(wizard, R.id.btn_next));
        // 4/4: the description stops at 200 characters; at most 4 photos
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 250; i++) longText.append('字');
        ((EditText) shown(wizard, R.id.et_description)).setText(longText);
        // 250 characters are typed but the field keeps 200, and the counter reads 200/200.
        assertEquals(200, ((EditText) shown(wizard, R.id.et_description)).getText().length());
        assertEquals("200/200", ((TextView) shown(wizard, R.id.tv_text_size)).getText().toString());
        pickPhotos(wizard, 5);
        assertEquals("最多添加 4 张照片", toast());
        RecyclerView photos = shown(wizard, R.id.rv_photo);
        // Of five picked photos only four are kept, and the add-button tile is removed once the
        // limit is reached.
        assertEquals(4, ((BaseQuickAdapter<?, ?>) photos.getAdapter()).getData().size());
        assertFalse(((BaseQuickAdapter<AnnouncementPhoto, ?>) photos.getAdapter()).getData().stream().anyMatch(p -> p.isAddButton));

        // the daily limit: the server's 420 shows its message with one button
        for (int i = 0; i < 3; i++) publishAsApp("第" + i + "条");
        click(mine, "发布通告");
        // The refusal appears as a dialog over the current screen rather than opening a new one.
        assertTrue(host.top() == wizard);
        List<String> shownDialog = texts(dialog());
        assertTrue(shownDialog.toString(), shownDialog.contains("每天最多发布3条通告, 请明天再来"));
        assertTrue(shownDialog.contains("我知道了"));
        // The dialog for the server's 420 has only the 我知道了 button and no cancel button.
        assertFalse(shownDialog.contains("取消"));
    }

    @Test
    public void ignoredApplicantsLeaveTheList_shareToQzoneNamesIt() throws IOException {
        login();
        certifyApp();
        int id = publishAsApp("试镜");
        JSONObject ignored = applicant(id, "小绿");
        Activity detail = host.launch(AnnouncementActivity.class, AnnouncementActivity.getCallIntent(app(), id));
        click(detail, "录用管理");
        Activity employ = host.top();
        // Tapping the row's I1 view asks whether to ignore; 我再想想 backs out and leaves the ignore
        // button showing.
        tap(rowOf(employList(employ, "1"), "小绿").findViewById(R.id.I1));
        click(employ, "我再想想");
        assertEquals(View.VISIBLE, rowOf(employList(employ, "1"), "小绿").findViewById(R.id.btn_ignore1).getVisibility());
        tap(rowOf(employList(employ, "1"), "小绿").findViewById(R.id.I1));
        click(employ, "忽略");
        // A new EmploymentActivity for the same announcement loads from the server, and the
        // ignored applicant appears in neither tab.
        Activity again = host.launch(EmploymentActivity.class, new Intent(app(), EmploymentActivity.class).putExtra("AnnouncementID", String.valueOf(id)));
        assertEquals(Collections.emptyList(), namesIn(employList(again, "1")));
        assertEquals(Collections.emptyList(), namesIn(employList(again, "99")));
        // The ignored account receives no message, unlike a hired one.
        assertEquals(0, call("im/poll", "token", ignored.getString("rongCloudToken"), "since", "0").getJSONArray("data").size());

        tap(detail.findViewById(R.id.topbar_right));
        click(detail, "QQ空间");
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        host.settle();
        assertEquals("QQ 空间 分享失败", toast());
    }

    // ---- set-up helpers: calls straight to the server ----

    private static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs an account in on the server alone and returns its login data. */
    private static JSONObject session(String phone) throws IOException {
        // Logs in with the fixed password "123456" passed through PasswordHelper.getPasswordSHA
        // and returns only the response's data object.
        return call("account/login", "phone", phone, "password", PasswordHelper.getPasswordSHA("123456")).getJSONObject("data");
    }


    /** A registered, certified account that may publish. */
    private static JSONObject publisher() throws IOException {
        // register() gives a new phone number; the certification call's reply is not checked,
        // since later publishing would fail without it.
        JSONObject s = session(register());
        signed(s, "personal/authentication", "name", "张三", "identityNumber", "110101199001011234",
                "identityCardA", "a.jpg", "identityCardB", "b.jpg", "identityCardHold", "c.jpg");
        return s;
    }

    /** Certifies the account the app is logged in with (the server certifies at once). */
    private static void certifyApp() throws IOException {
        callAsApp("personal/authentication", "name", "李四", "identityNumber", "110101199001011234",
                "identityCardA", "a.jpg", "identityCardB", "b.jpg", "identityCardHold", "c.jpg");
    }

    /** A set-up call signed with the app's own login. */
    private static JSONObject callAsApp(String path, String... params) throws IOException {
        // Flattens the app's auth parameters and then the caller's pairs into one key, value, key,
        // value list; for example auth {k: v} with "id", "7" gives [k, v, id, 7].
        List<String> all = new ArrayList<>();
        HttpParams auth = Auth.getInstance().getHttpAuthParams();
        for (Map.Entry<String, String> e : auth.urlParamsMap.entrySet()) {
            all.add(e.getKey());
            all.add(e.getValue());
        }
        for (String p : params) all.add(p);
        return call(path, all.toArray(new String[0]));
    }

    /** Publishes as the app's (certified) account, as publish() does. */
    private static int publishAsApp(String title) throws IOException {
        long now = System.currentTimeMillis();
        // Starts now and ends three days later, so the announcement is current; the id comes from
        // the reply's data.
        return callAsApp("announcement/publish", "title", title, "category", "演员", "city", "北京", "startTime", String.valueOf(now),
                "endTime", String.valueOf(now + 86400000L * 3), "people", "5", "reward", "300", "rewardUnit", "/天", "photos", "[]")
                .getJSONObject("data").getIntValue("id");
    }

    /** A new account named so, enrolled in the announcement; returns its login data. */
    private static JSONObject applicant(int announcement, String name) throws IOException {
        JSONObject s = session(register());
        // The nickname set here is what namesIn and rowOf match on.
        signed(s, "personal/update", "nicename", name, "category", "演员");
        signed(s, "announcement/signUp", "id", String.valueOf(announcement), "status", "99");
        return s;
    }

    private static int publish(JSONObject publisher, String title, String category, String city) throws IOException {
        long now = System.currentTimeMillis();
        JSONObject r = signed(publisher, "announcement/publish", "title", title, "category", category, "city", city,
                "address", "一号路", "startTime", String.valueOf(now), "endTime", String.valueOf(now + 86400000L * 3),
                "people", "5", "reward", "300", "rewardUnit", "/天", "contact", "13900000000", "description", "描述",
                "photos", "[]");
        // Fails at once with the server's full reply if publishing did not return code 0.
        assertEquals(r.toJSONString(), 0, r.getIntValue("code"));
        return r.getJSONObject("data").getIntValue("id");
    }

    // ---- UI helpers ----

    /** The text of the latest toast, plain or with the app's own toast view. */
    private static String toast() {
        // A toast with a plain TextView view, the app's own layout with tv_toast_clear, and a
        // text-only toast are each read in that order.
        Toast t = ShadowToast.getLatestToast();
        assertNotNull("no toast", t);
        View v = t.getView();
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v != null && v.findViewById(R.id.tv_toast_clear) != null)
            return ((TextView) v.findViewById(R.id.tv_toast_clear)).getText().toString();
        return ShadowToast.getTextOfLatestToast();
    }

    /** The root of the latest dialog, which must be showing. */
    private static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing dialog counts, so a dismissed earlier dialog is never searched by
        // mistake.
        assertTrue("no dialog shows", d != null && d.isShowing());
        return d.getWindow().getDecorView();
    }

    /** The texts of the screen's shown views, the ones below its bottom edge too. */
    private static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so hidden pages
        // add no text.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The first shown view with this id (screens started over others hide those). */
    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(Activity activity, int id) {
        T v = (T) shown(activity.getWindow().getDecorView(), id);
        // Fails with the screen's visible texts in the message, to show what was there instead.
        assertNotNull("no shown view with id " + id + " in " + screen(activity), v);
        return v;
    }

    /**
     * Depth-first search in child order; the first visible match wins, and invisible branches are
     * never entered.
     */
    private static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F fragment(Activity activity, Class<F> cls) {
        // Returns the first fragment of that class from AppHost.all, or fails when none is
        // attached.
        for (Fragment f : AppHost.all(activity))
            if (cls.isInstance(f)) return (F) f;
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The list of a pager's page. */
    private static RecyclerView list(Activity activity, Class<? extends Fragment> page) {
        return fragment(activity, page).getView().findViewById(R.id.rv_list);
    }

    /** The applicant list of one status tab ("1" pending, "99" hired). */
    private static RecyclerView employList(Activity activity, String status) {
        // Several tabs share one fragment class, so the tab is picked by the "status" value in its
        // arguments.
        for (Fragment f : AppHost.all(activity))
            if (f instanceof ChooseEmployFragment && status.equals(f.getArguments().getString("status")))
                return f.getView().findViewById(R.id.rv_list);
        throw new AssertionError("no tab " + status);
    }

    @SuppressWarnings("unchecked")
    private static List<String> titlesIn(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Announcement a : ((BaseQuickAdapter<Announcement, ?>) rv.getAdapter()).getData()) out.add(a.title);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static List<String> namesIn(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (Artist a : ((BaseQuickAdapter<Artist, ?>) rv.getAdapter()).getData()) out.add(a.nicename);
        return out;
    }

    /** The laid-out row of the applicant with this name. */
    private static View rowOf(RecyclerView rv, String name) {
        return row(rv, o -> name.equals(((Artist) o).nicename));
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // An exact 720 × 1280 measure and layout make the RecyclerView create and bind view
        // holders for the visible rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        return rv;
    }

    private static View row(RecyclerView rv, Predicate<Object> match) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) rv.getAdapter();
        int index = -1;
        // Stops at the first matching item; index stays -1 when none matches.
        for (int i = 0; i < adapter.getData().size() && index < 0; i++) if (match.test(adapter.getData().get(i))) index = i;
        assertTrue("no row matches", index >= 0);
        // Adapter positions count header views before data items; with one header, data index 2 is
        // position 3.
        int position = adapter.getHeaderLayoutCount() + index;
        // Scrolling before layout brings the row into the laid-out range, so its view holder
        // exists for findViewHolderForAdapterPosition.
        rv.scrollToPosition(position);
        return laidOut(rv).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Lays the list out and clicks the first row whose item matches. */
    private void clickRow(RecyclerView rv, Predicate<Object> match) {
        tap(row(rv, match));
    }

    /** Picks this many new photos in the picture picker that the fourth step opens, and brings them back. */
    private void pickPhotos(Activity wizard, int count) throws IOException {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        for (int i = 0; i < count; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF279BAA);
            // System.nanoTime gives each file its own name, so repeated calls add new pictures
            // instead of overwriting old ones.
            try (FileOutputStream out = new FileOutputStream(new File(pictures, "IMG_" + System.nanoTime() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // Tapping the add tile opens the picture picker as the top activity.
        clickRow(shown(wizard, R.id.rv_photo), o -> ((AnnouncementPhoto) o).isAddButton);
        Activity picker = host.top();
        ListView files = findList(picker.getWindow().getDecorView());
        // Checks the first count entries of the picker's list before confirming.
        for (int i = 0; i < count; i++) files.setItemChecked(i, true);
        click(picker, "确定");
        returnFrom(picker, wizard);
    }

    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) return (DatePicker) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                DatePicker found = datePicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    private static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /** Leaves the screen (back, unless it has finished itself) and hands its result to the one that started it. */
    private void returnFrom(Activity started, Activity caller) {
        // A screen that finished itself is not sent back again; otherwise back closes it.
        if (!started.isFinishing()) started.onBackPressed();
        host.settle();
        // The finished screen's result code and intent are passed to the caller explicitly, so its
        // onActivityResult runs before the next check.
        shadowOf(caller).receiveResult(started.getIntent(), shadowOf(started).getResultCode(), shadowOf(started).getResultIntent());
        host.settle();
    }

    @SuppressWarnings("unchecked")
    private static List<Announcement> announcements(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_list);
        return ((BaseQuickAdapter<Announcement, ?>) rv.getAdapter()).getData();
    }

    private static List<String> titles(Activity activity) {
        return titlesIn(activity.findViewById(R.id.rv_list));
    }

    /** Taps the view and lets the app settle (ButterKnife takes one click per main-loop turn). */
    private void tap(View v) {
        v.performClick();
        host.settle();
    }

    /** Clicks the shown view whose text is exactly this, in the showing dialog if it has one, else in the activity. */
    private void click(Activity activity, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // The dialog is searched only if it is showing and contains the text; otherwise the click
        // goes to the activity, so a leftover dialog never swallows a click.
        View root = d != null && d.isShowing() && find(d.getWindow().getDecorView(), text) != null ? d.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        click(root, text);
    }

    /** Clicks the first shown view under root whose text is exactly this. */
    private void click(View root, String text) {
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        // Matches the whole text exactly, so "演员" does not match "演员 " plus a tag.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

}
