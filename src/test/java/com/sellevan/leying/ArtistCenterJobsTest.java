/*
 * Robolectric tests that walk a user through the artist-centre screens: joining as an artist in
 * four steps, viewing one's own centre and sharing it, uploading, viewing and deleting works,
 * editing profile fields, the joining rules, and the web and video screens. Each test drives real
 * views with taps, action-sheet items and picker choices through the helpers at the bottom,
 * settling the app after every step so queued work has run before the next assertion. Set-up data
 * goes straight to the test server through signedAsApp, which signs each call with the logged-in
 * user's auth parameters. Several tests relaunch ArtistCenterActivity at the end to check that a
 * change is still there on a new visit and not only on the open screen.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.activity.ArtistCenterPhotoViewerActivity;
import com.sellevan.leying.activity.ArtistSettledActivity;
import com.sellevan.leying.activity.HomeActivity;
import com.sellevan.leying.activity.VideoPlayerActivity;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.adapter.ArtistCenterPhotoAdapter;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.dialog.ShareDialog;
import com.sellevan.leying.fragment.ArtistCenterFragment;
import com.sellevan.leying.fragment.ArtistCenterPhotoFragment;
import com.sellevan.leying.fragment.ArtistCenterProfileFragment;
import com.sellevan.leying.fragment.ArtistSettledFourthStepFragment;
import com.sellevan.leying.fragment.ArtistSettledSecondStepFragment;
import com.sellevan.leying.fragment.ArtistSettledThirdStepFragment;
import com.sellevan.leying.fragment.PersonalFragment;
import com.sellevan.leying.model.PhotoVideoModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.sellevan.leying.IdentityJobsTest.choose;
import static com.sellevan.leying.IdentityJobsTest.clickText;
import static com.sellevan.leying.IdentityJobsTest.find;
import static com.sellevan.leying.IdentityJobsTest.last;
import static com.sellevan.leying.IdentityJobsTest.picture;
import static com.sellevan.leying.IdentityJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArtistCenterJobsTest extends AppTest {

    @Test
    public void becomeAnArtist_fourStepsFromThePersonalTab_thenMyCentreOpens() throws IOException {
        login();
        // The name given here is the one choose selects when the avatar is picked from the album
        // below.
        picture("me.png");
        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        settle();
        // The same view is read again at the end of the test, where its label must have changed
        // from 艺人入驻 to 我是艺人 once the result has reached the home screen.
        View join = last(home, PersonalFragment.class).getView().findViewById(R.id.personal_artist);
        assertEquals("艺人入驻", ((TextView) join).getText().toString());
        click(join);

        ArtistSettledActivity settled = (ArtistSettledActivity) host.top();
        View first = settled.findViewById(R.id.container);
        click(first.findViewById(R.id.iv_avatar));
        sheet("相册");
        choose(host, settled, "me.png");
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        ((EditText) first.findViewById(R.id.et_name)).setText("");
        click(first.findViewById(R.id.gender_wrap));
        sheet("女");
        click(first.findViewById(R.id.city_wrap));
        // Sets the first column to index 0 and the second to index 1; the returned text of the
        // last column is the city name, checked on this step and later in the profile.
        String city = pickOptions(0, 1);
        assertEquals(city, ((TextView) first.findViewById(R.id.tv_city)).getText().toString());
        ((EditText) first.findViewById(R.id.et_name)).setText("小红");
        assertTrue("the name typed last enables 下一步", first.findViewById(R.id.btn_next).isEnabled());
        click(first.findViewById(R.id.btn_next));

        View second = last(settled, ArtistSettledSecondStepFragment.class).getView();
        click(second.findViewById(R.id.checkbox_artist));
        click(second.findViewById(R.id.btn_next));

        View third = last(settled, ArtistSettledThirdStepFragment.class).getView();
        // Checking 其他 next to 模特 reveals the custom field, whose text 主持 later stands in for 其他 in
        // the shown category 模特、主持.
        click(third.findViewById(R.id.ck_model));
        click(third.findViewById(R.id.ck_other));
        ((EditText) third.findViewById(R.id.et_custom)).setText("主持");
        click(third.findViewById(R.id.btn_next));

        View fourth = last(settled, ArtistSettledFourthStepFragment.class).getView();
        click(fourth.findViewById(R.id.birthday_wrap));
        // DatePicker months count from zero, so month 4 is May and the profile later shows
        // 1996-05-20.
        pickDate(1996, 4, 20);
        click(fourth.findViewById(R.id.height_wrap));
        // Index 118 of the height column shows 168, the value later shown as 168 cm.
        assertEquals("168", pickOptions(118));
        click(fourth.findViewById(R.id.weight_wrap));
        // With no values every column keeps the position the picker opened at; for weight that
        // shows 50.
        assertEquals("50", pickOptions());
        click(fourth.findViewById(R.id.bwh_wrap));
        // Each measure column is set by index: 66, 40 and 68 show 86, 60 and 88, later joined as
        // 86-60-88cm.
        pickOptions(66, 40, 68);
        click(fourth.findViewById(R.id.btn_next));

        // showedToast matches any toast shown so far, not only the latest, so later toasts cannot
        // hide this one.
        assertTrue(ShadowToast.showedToast("入驻成功"));
        assertTrue(settled.isFinishing());
        // Robolectric does not deliver activity results on its own: the finished settle screen's
        // result code and data are handed to the home activity, which after settling has the
        // artist centre on top.
        shadowOf(home).receiveResult(settled.getIntent(), shadowOf(settled).getResultCode(), shadowOf(settled).getResultIntent());
        settle();

        ArtistCenterActivity centre = (ArtistCenterActivity) host.top();
        ArtistCenterFragment page = last(centre, ArtistCenterFragment.class);
        assertEquals("小红", text(page, R.id.tv_name));
        // The two chosen categories are joined with 、, and the custom text replaces 其他.
        assertEquals("模特、主持", text(page, R.id.tv_category));
        ArtistCenterProfileFragment data = last(centre, ArtistCenterProfileFragment.class);
        assertEquals(city, text(data, R.id.tv_city));
        assertEquals("1996-05-20", text(data, R.id.tv_birthday));
        assertEquals("168 cm", text(data, R.id.tv_height));
        assertEquals("50 kg", text(data, R.id.tv_weight));
        assertEquals("86-60-88cm", text(data, R.id.tv_bwh));
        assertEquals("我是艺人", ((TextView) join).getText().toString());
    }

    @Test
    public void myArtistCentre_showsMyDataAndTheShareReportsTheAppMissing() throws IOException {
        // artist() logs in and stores a name, category and motto on the server for that account,
        // which the centre must show.
        artist();
        ArtistCenterActivity centre = host.launch(ArtistCenterActivity.class, new Intent());
        settle();
        ArtistCenterFragment page = last(centre, ArtistCenterFragment.class);
        assertEquals("小青", text(page, R.id.tv_name));
        assertEquals("演员", text(page, R.id.tv_category));
        assertEquals("爱表演", text(page, R.id.tv_motto));
        // The centre's pager holds two pages, the works list and the profile data.
        assertEquals(2, ((ViewPager) page.getView().findViewById(R.id.viewpager)).getAdapter().getCount());

        click(centre.findViewById(R.id.topbar_right));
        // The top-right popup is held in the fragment's private rightMenuPopup field; its
        // getView(int) is called by reflection to reach the share entry and tap it.
        click(ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(page, "rightMenuPopup"), "getView",
                ReflectionHelpers.ClassParameter.from(int.class, R.id.btn_share)));
        ShareDialog share = last(centre, ShareDialog.class);
        click(share.getView().findViewById(R.id.wechat_wrap));
        // The WeChat tap shows an alert; choosing its first item attempts the share, which in the
        // test environment ends with the 微信 分享失败 toast.
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(board).clickOnItem(0);
        settle();
        assertEquals("微信 分享失败", ShadowToast.getTextOfLatestToast());
        // Every dialog shown during the share must be closed again once it fails.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) assertFalse("nothing stays over the page", d.isShowing());
    }

    @Test
    public void uploadWorks_aPhotoThenAVideoSentUncompressed() throws IOException {
        artist();
        picture("work.png");
        // Writes a 12-byte file named clip.mp4 into the public Movies directory so the album pick
        // can choose it; the same 12 bytes must come back from the server at the end.
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(movies, "clip.mp4"))) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        ArtistCenterActivity centre = host.launch(ArtistCenterActivity.class, new Intent());
        settle();
        ArtistCenterPhotoFragment works = last(centre, ArtistCenterPhotoFragment.class);
        RecyclerView list = works.getView().findViewById(R.id.rv_list);
        ArtistCenterPhotoAdapter adapter = (ArtistCenterPhotoAdapter) list.getAdapter();
        // The list starts empty, so adapter position 0 is the empty view rather than a work.
        assertEquals(0, adapter.getData().size());

        click(find(item(list, 0), android.widget.Button.class));   // the empty view's upload button
        settle();
        sheet("相册");
        choose(host, centre, "work.png");
        // The photo is uploaded and added to the adapter before the toast shows, so one item is
        // expected right after.
        assertEquals("图片已上传", ShadowToast.getTextOfLatestToast());
        assertEquals(1, adapter.getData().size());
        assertTrue(adapter.getData().get(0).isPhoto());

        // Once the list has a work, position 0 holds the header with the add button.
        click(item(list, 0).findViewById(R.id.btn_header_add));
        sheet("相册");
        choose(host, centre, "clip.mp4");
        // Compression of the fake clip fails and reports so, yet the upload still goes ahead with
        // the uncompressed file and ends with the same 图片已上传 toast as a photo.
        assertTrue(ShadowToast.showedToast("压缩视频失败. 此设备不支持视频压缩"));
        assertEquals("图片已上传", ShadowToast.getTextOfLatestToast());
        assertEquals(2, adapter.getData().size());
        // The newest work sits at index 0, so the video just added comes before the earlier photo.
        PhotoVideoModel video = adapter.getData().get(0);
        assertTrue(video.isVideo());
        // the server serves the uploaded original back
        assertEquals(12, fetch(video.videoUrl).length);

        // the works stay on a new visit
        ArtistCenterActivity again = host.launch(ArtistCenterActivity.class, new Intent());
        // A fresh launch loads the list from the server again, so two items here means both
        // uploads were stored.
        settle();
        RecyclerView saved = last(again, ArtistCenterPhotoFragment.class).getView().findViewById(R.id.rv_list);
        assertEquals(2, ((ArtistCenterPhotoAdapter) saved.getAdapter()).getData().size());
    }

    @Test
    public void viewAndDeleteWorks_inThePhotoViewer_theVideoPlayer_andByLongPress() throws IOException {
        artist();
        // Three works are added on the server in the order photo, video, photo; the list then
        // shows them newest first.
        String image = server.url() + "/static/cover1.png";
        signedAsApp("personal/addPhoto", "imgUrl", image);
        signedAsApp("personal/addVideo", "imgUrl", image, "videoUrl", server.url() + "/files/v.mp4");
        signedAsApp("personal/addPhoto", "imgUrl", image);
        ArtistCenterActivity centre = host.launch(ArtistCenterActivity.class, new Intent());
        settle();
        RecyclerView list = last(centre, ArtistCenterPhotoFragment.class).getView().findViewById(R.id.rv_list);
        ArtistCenterPhotoAdapter adapter = (ArtistCenterPhotoAdapter) list.getAdapter();
        assertEquals(3, adapter.getData().size());
        // The id of the newest photo is kept to prove that exactly this work is dropped after the
        // viewer deletes it.
        int firstPhoto = adapter.getData().get(0).id;

        // photo: the viewer deletes it and hands its id back
        click(item(list, 1));
        ArtistCenterPhotoViewerActivity viewer = (ArtistCenterPhotoViewerActivity) host.top();
        // The viewer pages only through photos: two pages for the three works, since the video is
        // left out.
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.photo_viewpager)).getAdapter().getCount());
        click(viewer.findViewById(R.id.btn_delete));
        // The delete button asks for confirmation in a dialog; its 删除 button is tapped by its
        // text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        settle();
        assertTrue(ShadowToast.showedToast("删除成功"));
        // The viewer hands the deleted id back as its result, and the centre removes that work
        // from its adapter.
        returnResult(centre, viewer);
        assertEquals(2, adapter.getData().size());
        assertFalse(adapter.getData().stream().anyMatch(m -> m.id == firstPhoto));

        // video: the player with its delete button
        click(item(list, 1));
        VideoPlayerActivity player = (VideoPlayerActivity) host.top();
        // Opened from one's own centre, the player shows its delete button.
        assertEquals(View.VISIBLE, player.findViewById(R.id.btn_delete).getVisibility());
        click(player.findViewById(R.id.btn_delete));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        settle();
        returnResult(centre, player);
        assertEquals(1, adapter.getData().size());

        // long press: a one-item menu
        item(list, 1).performLongClick();
        settle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除照片");
        settle();
        assertEquals(0, adapter.getData().size());
        // Relaunching reads the list from the server again, so zero items proves all three deletes
        // were stored.
        ArtistCenterActivity again = host.launch(ArtistCenterActivity.class, new Intent());
        settle();
        RecyclerView saved = last(again, ArtistCenterPhotoFragment.class).getView().findViewById(R.id.rv_list);
        assertEquals(0, ((ArtistCenterPhotoAdapter) saved.getAdapter()).getData().size());
    }

    @Test
    public void editArtistData_eachFieldThroughItsPicker() throws IOException {
        artist();
        ArtistCenterActivity centre = host.launch(ArtistCenterActivity.class, new Intent());
        settle();
        ArtistCenterProfileFragment data = last(centre, ArtistCenterProfileFragment.class);
        ((ViewPager) last(centre, ArtistCenterFragment.class).getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        settle();
        // A height that was never set shows as 无.
        assertEquals("无", text(data, R.id.tv_height));

        click(data.getView().findViewById(R.id.city_wrap));
        String city = pickOptions(1, 0);
        // Each picker saves its field as soon as it is confirmed, reporting 已修改.
        assertEquals("已修改", ShadowToast.getTextOfLatestToast());
        click(data.getView().findViewById(R.id.birthday_wrap));
        // Month 0 is January, shown as 2000-01-02.
        pickDate(2000, 0, 2);
        click(data.getView().findViewById(R.id.height_wrap));
        // With the height still 无 the picker opens at 100, so confirming it untouched stores 100
        // cm.
        assertEquals("100", pickOptions());
        click(data.getView().findViewById(R.id.weight_wrap));
        // Index 35 of the weight column shows 45, stored as 45 kg.
        pickOptions(35);
        click(data.getView().findViewById(R.id.bwh_wrap));
        // Indexes 70, 42 and 72 show 90, 62 and 92, joined as 90-62-92cm.
        pickOptions(70, 42, 72);

        assertEquals(city, text(data, R.id.tv_city));
        assertEquals("2000-01-02", text(data, R.id.tv_birthday));
        assertEquals("100 cm", text(data, R.id.tv_height));
        assertEquals("45 kg", text(data, R.id.tv_weight));
        assertEquals("90-62-92cm", text(data, R.id.tv_bwh));
        // what the server now holds
        ArtistCenterActivity again = host.launch(ArtistCenterActivity.class, new Intent());
        settle();
        ArtistCenterProfileFragment saved = last(again, ArtistCenterProfileFragment.class);
        // Each field of the fresh screen must match the edited one, proving every picker saved to
        // the server.
        for (int id : new int[]{R.id.tv_city, R.id.tv_birthday, R.id.tv_height, R.id.tv_weight, R.id.tv_bwh})
            assertEquals(text(data, id), text(saved, id));
    }

    @Test
    public void settledRules_photographerSkipsCategories_atMostThree_otherNeedsText_cancelledAvatar() throws IOException {
        login();
        picture("a.png");
        ArtistSettledActivity settled = host.launch(ArtistSettledActivity.class, ArtistSettledActivity.getCallIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), 1, null));
        settle();
        View first = settled.findViewById(R.id.container);
        // no avatar yet: next stays off, and a cancelled pick uploads nothing
        assertFalse(first.findViewById(R.id.btn_next).isEnabled());
        click(first.findViewById(R.id.iv_avatar));
        sheet("相册");
        // The album pick opens another activity on top; it is finished and a cancelled result with
        // no data is sent back by hand.
        Activity picker = host.top();
        picker.finish();
        shadowOf(settled).receiveResult(picker.getIntent(), Activity.RESULT_CANCELED, null);
        settle();
        // A cancelled pick uploads nothing and only reports that no photo was chosen.
        assertEquals("未选择照片", ShadowToast.getTextOfLatestToast());

        click(first.findViewById(R.id.iv_avatar));
        sheet("相册");
        choose(host, settled, "a.png");
        click(first.findViewById(R.id.gender_wrap));
        sheet("男");
        click(first.findViewById(R.id.city_wrap));
        // Any city will do here; index 0 of both columns is enough to enable the next step.
        pickOptions(0, 0);
        assertTrue(first.findViewById(R.id.btn_next).isEnabled());
        click(first.findViewById(R.id.btn_next));

        View second = last(settled, ArtistSettledSecondStepFragment.class).getView();
        click(second.findViewById(R.id.checkbox_artist));
        click(second.findViewById(R.id.checkbox_photo));
        // The artist and photographer choices are exclusive: checking photographer unchecks
        // artist.
        assertFalse(((android.widget.CheckBox) second.findViewById(R.id.checkbox_artist)).isChecked());
        click(second.findViewById(R.id.btn_next));
        // The photographer path skips the category step and goes straight to the fourth step.
        assertNull(last(settled, ArtistSettledThirdStepFragment.class));
        assertNotNull(last(settled, ArtistSettledFourthStepFragment.class));

        // the artist path: categories
        host.back();
        click(second.findViewById(R.id.checkbox_artist));
        click(second.findViewById(R.id.btn_next));
        View third = last(settled, ArtistSettledThirdStepFragment.class).getView();
        View next = third.findViewById(R.id.btn_next);
        // Moving on with no category checked is refused with a toast and the fourth step does not
        // open.
        click(next);
        assertEquals("最少选择 1 个", ShadowToast.getTextOfLatestToast());
        assertNull(last(settled, ArtistSettledFourthStepFragment.class));
        for (int id : new int[]{R.id.ck_model, R.id.ck_actor, R.id.ck_dance}) click(third.findViewById(id));
        assertTrue(next.isEnabled());
        android.widget.CheckBox fourth = third.findViewById(R.id.ck_net_red);
        click(fourth);
        // A fourth category beyond three is refused with a toast and its box is left unchecked.
        assertEquals("最多选择 3 个", ShadowToast.getTextOfLatestToast());
        assertFalse(fourth.isChecked());
        // Unchecking 舞蹈 frees a slot for 其他, which reveals the custom field and disables next
        // until it has text.
        click(third.findViewById(R.id.ck_dance));
        click(third.findViewById(R.id.ck_other));
        assertEquals(View.VISIBLE, third.findViewById(R.id.et_custom).getVisibility());
        assertFalse(next.isEnabled());
        ((EditText) third.findViewById(R.id.et_custom)).setText("  ");
        click(next);
        // Text made only of spaces counts as empty, so the step asks for a custom entry.
        assertEquals("请输入自定义", ShadowToast.getTextOfLatestToast());
        ((EditText) third.findViewById(R.id.et_custom)).setText("车模");
        assertTrue(next.isEnabled());
        click(next);
        // what the last step will save
        android.os.Bundle args = last(settled, ArtistSettledFourthStepFragment.class).getArguments();
        assertEquals("yiren", args.getString("identity"));
        assertEquals("模特|演员|其他", args.getString("category"));
        assertEquals("车模", args.getString("subCategory"));
    }

    @Test
    public void mediaScreens_webPageAtTheServer_videoWithoutAddress() throws IOException {
        WebViewActivity web = host.launch(WebViewActivity.class, WebViewActivity.newInstance(
                org.robolectric.RuntimeEnvironment.getApplication(), "http://api.company.example/index.php/open/news/18", "服务条款"));
        settle();
        // The title passed to newInstance is shown in the top bar.
        assertEquals("服务条款", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        WebView view = find(web.findViewById(R.id.webview_wrap), WebView.class);
        String url = shadowOf(view).getLastLoadedUrl();
        // The loaded address keeps the path of the one passed in but points at the test server.
        assertEquals(server.url() + "/index.php/open/news/18", url);
        // The page fetched from that address is served with markup, so the web view has a real
        // page to show.
        assertTrue(new String(fetch(url), java.nio.charset.StandardCharsets.UTF_8).contains("<"));
        click(web.findViewById(R.id.btn_close));
        // The close button finishes the web screen.
        assertTrue(web.isFinishing());

        // a work without an address: the player says so, and offers no delete unless asked
        PhotoVideoModel empty = new PhotoVideoModel();
        // An empty PhotoVideoModel has no video address, so the player cannot start playback.
        VideoPlayerActivity player = host.launch(VideoPlayerActivity.class, VideoPlayerActivity.getCallIntent(
                org.robolectric.RuntimeEnvironment.getApplication(), empty, 0, false));
        settle();
        assertEquals("找不到视频地址了 ...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, player.findViewById(R.id.btn_delete).getVisibility());
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in an account that the server already holds as an artist. */
    private void artist() throws IOException {
        // Logs in first so signedAsApp can sign the update with this user's auth parameters.
        login();
        signedAsApp("personal/update", "nicename", "小青", "identity", "yiren", "category", "演员", "motto", "爱表演", "gender", "2");
    }

    /** A set-up call signed as the logged-in user. */
    static JSONObject signedAsApp(String path, String... params) throws IOException {
        // Builds one flat list of alternating names and values: the logged-in user's auth
        // parameters first, then the given pairs, as call expects.
        List<String> all = new ArrayList<>();
        for (Map.Entry<String, String> e : Auth.getInstance().getHttpAuthParams().urlParamsMap.entrySet()) {
            all.add(e.getKey());
            all.add(e.getValue());
        }
        for (String p : params) all.add(p);
        // For example signedAsApp("personal/addPhoto", "imgUrl", image) sends each auth name and
        // value followed by imgUrl and the image address.
        JSONObject answer = call(path, all.toArray(new String[0]));
        // A code other than 0 fails the test, with the whole answer as the message so the server's
        // error can be read.
        assertEquals(answer.toJSONString(), 0, answer.getIntValue("code"));
        return answer;
    }

    static byte[] fetch(String url) throws IOException {
        // Each fetch builds its own OkHttpClient; the try-with-resources closes the response once
        // its body has been read.
        try (okhttp3.Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Only a 200 answer counts; any other status fails the test before the body is read.
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }

    /**
     * All waiting in these tests goes through this one call, which hands it to the host.
     */
    void settle() {
        host.settle();
    }

    /** A tap, and the app settles (so a tap right after is not taken for a double tap). */
    void click(View view) {
        view.performClick();
        settle();
    }

    /** Taps an item of the latest action sheet. */
    void sheet(String item) {
        // The action sheet is the latest dialog; the item is found by its text in the dialog's
        // view tree.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        settle();
    }

    /** Sets the columns of the open picker (null leaves a column as offered), submits, and returns the last column's text. */
    String pickOptions(Integer... values) {
        // The picker may open only after queued work runs, so settling repeats up to 20 times
        // until the latest dialog is showing.
        for (int i = 0; i < 20 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) settle();
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> columns = new ArrayList<>();
        // The pickers are gathered depth-first in view order, so column i matches values[i].
        collect(root, columns);
        String chosen = null;
        for (int i = 0; i < columns.size(); i++) {
            NumberPicker column = columns.get(i);
            if (i < values.length && values[i] != null) {
                // as a user's scroll: the column's listener hears of it
                int old = column.getValue();
                column.setValue(values[i]);
                NumberPicker.OnValueChangeListener listener = ReflectionHelpers.getField(column, "mOnValueChangeListener");
                if (listener != null) listener.onValueChange(column, old, values[i]);
            }
            // The value is used directly as an index into the displayed values; since chosen is
            // overwritten for each column, the text of the last column is what is returned.
            chosen = column.getDisplayedValues()[column.getValue()];
        }
        // Confirming with 确定 lets the screen read the columns and apply the choice.
        clickText(root, "确定");
        settle();
        return chosen;
    }

    void pickDate(int year, int month, int day) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // updateDate takes a zero-based month, as DatePicker does.
        find(root, DatePicker.class).updateDate(year, month, day);
        clickText(root, "确定");
        settle();
    }

    private static void collect(View view, List<NumberPicker> out) {
        // A NumberPicker is taken whole without looking inside it; other view groups are searched
        // child by child.
        if (view instanceof NumberPicker) out.add((NumberPicker) view);
        else if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++)
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
    }

    /** The list's item view at the adapter position (headers and empty view count), laid out when needed. */
    static View item(RecyclerView list, int position) {
        // When the row at this position has no view holder yet, the list is measured at 720 by
        // 1280 and laid out so its rows get bound.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1280);
        }
        // Returns the bound item view; headers and the empty view take adapter positions, so
        // position 0 may be a header.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands a finished activity's result to the activity that started it. */
    void returnResult(Activity caller, Activity finished) {
        // The finished activity must have called finish, or there is no result to hand on.
        assertTrue(finished.isFinishing());
        // The finished activity's starting intent, result code and result data go to the caller's
        // shadow as if Android had delivered them.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }
}
