/*
 * Robolectric tests of the older app's account screens: registration and profile set-up, login and
 * third-party binding, password reset and change, profile edits, the moka card, identity check,
 * showcase photos and videos, message settings, feedback and the date-time picker. Each test
 * drives activities through host with the helpers at the end (type, click, choose, pick, confirm,
 * saved), then checks both the toast or screen and what the test server stored, read through old
 * API calls or reflectively from server fields such as uploads, feedback and the byPhone user
 * record. The older code's requests run on their own threads, so waits go through await, which
 * settles repeatedly. The @Before step clears the login singleton and the home data so each test
 * starts logged out.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.activity.*;
import com.sellevan.leying.entity.PhotoVideoEntity;
import com.sellevan.leying.logic.HomeArtistRequester;
import com.sellevan.leying.logic.LoginHelper;
import com.sellevan.leying.logic.MeProfileRefreshHelper;
import com.sellevan.leying.logic.PasswordHelper;
import com.sellevan.leying.utils.FileUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static com.sellevan.leying.OldArtistJobsTest.listDialog;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The older version's account, profile, showcase, message setting and feedback jobs. */
public class OldAccountJobsTest extends AppTest {

    @Before
    public void loggedOut() {
        // The login state lives in a singleton that survives between tests, so it is cleared
        // reflectively along with the cached home data.
        ReflectionHelpers.setField(LoginHelper.getInstance(), "userEntity", null);
        HomeArtistRequester.setEntity(null);
    }

    @Test
    public void register_thenIdentityCategoryTagsAndBaseProfileWithAvatar() throws Exception {
        String phone = newPhone();
        Activity a = host.launch(RegisterFirstStepActivity.class, new Intent());
        // The terms link opens a screen with a WebView; the test checks the URL it loaded, then
        // fetches that URL itself to see the server's page text.
        click(a, R.id.tv_service_term);
        Activity terms = host.top();
        String url = shadowOf(find(terms.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
        assertEquals(server.url() + "/index.php/api/Other/serviceTerm", url);
        // try-with-resources closes the response body once its text has been read.
        try (okhttp3.Response page = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(page.body().string().contains("用户服务协议"));
        }
        terms.finish();
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_verify);
        // The code request runs asynchronously, so the test waits for the toast naming the phone
        // before reading the code the server recorded.
        await(() -> ("验证码已发送至 " + phone).equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_verify, server.lastCode(phone));
        type(a, R.id.et_password, "abc123");
        click(a, R.id.btn_register);
        await(() -> host.top() instanceof IdentitySelectActivity);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, LoginHelper.getInstance().getUserEntity().username);

        // The flow after registration is identity, category, tags, then base profile; top asserts
        // each screen is in front before it is used.
        click(top(IdentitySelectActivity.class), R.id.wrapper_artist);
        a = top(ArtistCategorySelectionActivity.class);
        choose(a, "演员");
        click(a, R.id.btn_next);
        a = top(TagSelectionActivity.class);
        choose(a, "时尚");
        click(a, R.id.btn_next);
        a = top(RegisterBaseProfileActivity.class);
        click(a, R.id.iv_avatar);
        // The gallery answer goes in first; the crop step is answered by copying that picture to
        // the temp avatar file and sending a crop result, so the crop file's bytes are what must
        // reach the server.
        File avatar = pick(a, "avatar.jpg");
        File crop = FileUtil.getExternalTempAvatarFile();
        Files.copy(avatar.toPath(), crop.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(a).receiveResult(new Intent("com.android.camera.action.CROP").setDataAndType(Uri.fromFile(avatar), "image/*"),
                Activity.RESULT_OK, null);
        type(a, R.id.et_nicename, "小青");
        ((RadioButton) a.findViewById(R.id.radio_female)).setChecked(true);
        click(a, R.id.btn_ok);
        Activity base = a;
        await(base::isFinishing);
        assertEquals("资料已保存", ShadowToast.getTextOfLatestToast());

        JSONObject me = old(login(phone, "abc123"), "api/refreshall").getJSONObject("data");
        // Female is stored as gender 2, and category and tag values end with a trailing pipe; the
        // location is not typed in this test, yet is expected as shown.
        assertEquals(Arrays.asList("yiren", "演员|", "时尚|", "小青", 2, "浙江 · 杭州"), Arrays.asList(me.get("identity"), me.get("category"),
                me.get("tag"), me.get("nicename"), me.get("gender"), me.get("location")));
        assertArrayEquals(Files.readAllBytes(crop.toPath()), served(me.getString("avatar")));
        // An account made on the older screens must also log in through the current API, code 0.
        assertEquals("the current API takes the same account", 0,
                call("account/login", "phone", phone, "password", PasswordHelper.getPasswordSHA("abc123")).getIntValue("code"));
    }

    @Test
    public void login_onTheOldScreen_thenAutoLoginAndRefresh_andThirdPartyBinding() throws Exception {
        String phone = register();
        LoginActivity a = host.launch(LoginActivity.class, new Intent());
        type(a, R.id.et_username, phone);
        type(a, R.id.et_password, "wrong1");
        click(a, R.id.btn_login);
        // A wrong password shows the server's message and leaves the user logged out.
        await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(LoginHelper.getInstance().isLogined());
        click(a, R.id.iv_login_wechat);
        // Only the toast prefix is checked, since the rest of the failure text is not fixed here.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("授权失败"));
        type(a, R.id.et_password, "123456");
        click(a, R.id.btn_login);
        await(a::isFinishing);
        // A user with no nickname gets "用户" followed by the phone from its eighth character on.
        assertEquals("用户" + phone.substring(7), LoginHelper.getInstance().getUserEntity().profile.nicename);

        // a later start signs in again with the kept keys and refreshes the coins and profile
        ReflectionHelpers.setField(LoginHelper.getInstance(), "userEntity", null);
        LoginHelper.getInstance().autoLogin(RuntimeEnvironment.getApplication());
        await(() -> LoginHelper.getInstance().isLogined());
        // Sets the server-side user's coin to 70 so that refreshCoin must fetch it; the wait below
        // passes only once the client shows 70.
        ReflectionHelpers.setField(ReflectionHelpers.callInstanceMethod(server, "byPhone",
                ReflectionHelpers.ClassParameter.from(String.class, phone)), "coin", 70);
        MeProfileRefreshHelper.refreshCoin(RuntimeEnvironment.getApplication());
        await(() -> LoginHelper.getInstance().getUserEntity().coin == 70);
        await(() -> HomeArtistRequester.getEntity() != null);
        assertFalse(HomeArtistRequester.getEntity().bannerList.isEmpty());

        // a third-party account met for the first time is bound to this one on the bind screen
        String ly = old(null, "api/thirdLogin", "openID", "qq-open-1", "platform", "qq").getJSONObject("data").getString("lyOpenID");
        ReflectionHelpers.setField(LoginHelper.getInstance(), "userEntity", null);
        Activity b = host.launch(ThirdLoginBindActivity.class, new Intent().putExtra(ThirdLoginBindActivity.KEY_OPEN_ID, ly));
        type(b, R.id.et_username, phone);
        type(b, R.id.et_password, "123456");
        click(b, R.id.btn_sure);
        await(b::isFinishing);
        assertTrue(LoginHelper.getInstance().isLogined());
        // After binding, the same third-party login resolves to the phone's account.
        assertEquals(phone, old(null, "api/thirdLogin", "openID", "qq-open-1", "platform", "qq").getJSONObject("data").get("username"));
    }

    @Test
    public void forgottenPassword_resetBySms_thenChangedWhenLoggedIn() throws Exception {
        String phone = register();
        host.launch(LoginActivity.class, new Intent());
        click(host.top(), R.id.tv_forget);
        Activity a = top(PasswordFindBackActivity.class);
        type(a, R.id.et_phone, phone);
        click(a, R.id.tv_verify);
        await(() -> server.lastCode(phone) != null);
        // Picks a code that surely differs from the real one: "111111" when the server sent
        // "000000", otherwise "000000".
        type(a, R.id.et_verify, "000000".equals(server.lastCode(phone)) ? "111111" : "000000");
        type(a, R.id.et_password, "newpass1");
        click(a, R.id.btn_register);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_verify, server.lastCode(phone));
        click(a, R.id.btn_register);
        await(a::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());

        login(phone, "newpass1");
        a = host.launch(PasswordResetActivity.class, new Intent());
        type(a, R.id.et_1, "123456");
        type(a, R.id.et_2, "second2");
        click(a, R.id.btn_sure);
        // The change screen checks the old password first; "123456" is no longer valid after the
        // reset above.
        await(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.et_1, "newpass1");
        click(a, R.id.btn_sure);
        await(a::isFinishing);
        assertEquals("密码已修改, 请重新登录", ShadowToast.getTextOfLatestToast());
        // Changing the password logs the user out, and the old API then accepts the new password.
        assertFalse(LoginHelper.getInstance().isLogined());
        assertEquals(0, old(null, "api/login", "phone", phone, "password", PasswordHelper.getPasswordSHA("second2")).getIntValue("code"));
    }

    @Test
    public void profileEdit_contactWithItsOpenFlag_gender_andCategory() throws Exception {
        JSONObject user = login(register(), "123456");
        Activity a = host.launch(CommonModifyProfileActivity.class, CommonModifyProfileActivity.getIntent(
                RuntimeEnvironment.getApplication(), "修改 QQ", "qq", "", "QQ 号码"));
        type(a, R.id.et, "4321");
        ((CompoundButton) a.findViewById(R.id.checkbox_is_open)).setChecked(true);
        saved(a, R.id.tv_title_right, "修改成功");
        a = host.launch(GenderSelectionActivity.class, new Intent());
        ((RadioButton) a.findViewById(R.id.radio_male)).setChecked(true);
        saved(a, R.id.tv_title_right, "修改成功");
        a = host.launch(CommonModifyProfileActivity.class, CommonModifyProfileActivity.getIntent(
                RuntimeEnvironment.getApplication(), "修改昵称", "nicename", "", ""));
        // The public-contact checkbox is hidden when a non-contact field such as the nickname is
        // edited.
        assertFalse("only contacts can be made public", a.findViewById(R.id.checkbox_is_open).isShown());
        a = host.launch(ArtistCategorySelectionActivity.class, new Intent());
        choose(a, "模特");
        // Choosing "模特" opens a list dialog; "外模" is picked and confirmed, then a multi-choice
        // dialog follows for the further items.
        listDialog(host, "外模");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        multiChoice("平面", "走秀");
        choose(a, "歌舞");
        multiChoice("歌手");
        saved(a, R.id.btn_next, "保存成功");

        JSONObject me = old(user, "api/refreshall").getJSONObject("data");
        // Male is stored as gender 1; categories and sub-categories are saved pipe-joined with a
        // trailing pipe, in the order chosen.
        assertEquals(Arrays.asList("4321", 1, 1, "模特|歌舞|", "外模|平面|走秀|歌手|"), Arrays.asList(me.get("qq"), me.get("isQQOpen"),
                me.get("gender"), me.get("category"), me.get("subCategory")));
    }

    /** Ticks these items on the multi-choice dialog shown last and confirms it. */
    private void multiChoice(String... items) {
        // The dialog is taken before the ticks so the confirm goes to the same dialog the items
        // were ticked on.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        for (String item : items) listDialog(host, item);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
    }

    @Test
    public void moka_drawnFromItsSixPhotosAndTheName_thenUploadedAndSaved() throws Exception {
        JSONObject user = login(register(), "123456");
        Activity a = host.launch(MokaMakeActivity.class, new Intent());
        android.view.View root = a.findViewById(R.id.photo_root);
        // No photos are picked; the card is drawn from whatever the screen shows.
        click(a, R.id.btn_ok);
        await(a::isFinishing);
        assertEquals("制作模卡成功", ShadowToast.getTextOfLatestToast());
        java.nio.ByteBuffer png = java.nio.ByteBuffer.wrap(served(old(user, "api/refreshall").getJSONObject("data").getString("moka")));
        // A PNG starts with an 8-byte signature, then the IHDR chunk's length and type, so its
        // big-endian width sits at byte 16 and its height at byte 20; both must equal the drawn
        // view's size.
        assertEquals(root.getWidth(), png.getInt(16));
        assertEquals(root.getHeight(), png.getInt(20));
        // The card must be tall enough for three rows of photos plus the name.
        assertTrue(root.getHeight() >= 3 * a.findViewById(R.id.iv_moka_6).getHeight() + a.findViewById(R.id.tv_name).getHeight());
    }

    @Test
    public void authentication_submittedWithThreeCardPhotos() throws Exception {
        JSONObject user = login(register(), "123456");
        Activity a = host.launch(AuthenticationStatusActivity.class, new Intent());
        Activity status = a;
        // A new user starts with no identity submission, shown in the status hint.
        await(() -> "您未提交认证信息".equals(((TextView) status.findViewById(R.id.tv_hint)).getText().toString()));
        click(a, R.id.btn_apply);
        a = top(AuthenticationApplyActivity.class);
        click(a, R.id.name_wrapper);
        confirm("张三");
        click(a, R.id.card_number_wrapper);
        confirm("330100199001011234");
        File[] cards = new File[3];
        int[] wrappers = {R.id.card_A_wrapper, R.id.card_B_wrapper, R.id.card_hold_wrapper};
        for (int i = 0; i < 3; i++) {
            click(a, wrappers[i]);
            cards[i] = pick(a, "card" + i + ".jpg");
        }
        click(a, R.id.tv_title_right);
        // Success is shown in a dialog, not a toast, so it is looked up by its text.
        await(() -> AuthJobsTest.dialogWith("已提交成功") != null);

        // The server's user record is fetched by phone reflectively to read the stored identity
        // data.
        JSONObject auth = ReflectionHelpers.getField(ReflectionHelpers.callInstanceMethod(server, "byPhone",
                ReflectionHelpers.ClassParameter.from(String.class, user.getString("username"))), "auth");
        assertEquals("张三", auth.get("name"));
        // The third card, the hand-held one, must be stored byte for byte under identityCardHold.
        assertArrayEquals(Files.readAllBytes(cards[2].toPath()), served(auth.getString("identityCardHold")));
        Activity again = host.launch(AuthenticationStatusActivity.class, new Intent());
        // Reopening the status screen right after submission is expected to show the check as
        // passed, with the apply button hidden.
        await(() -> "已通过身份认证\n认证已通过".equals(((TextView) again.findViewById(R.id.tv_hint)).getText().toString()));
        assertFalse(again.findViewById(R.id.btn_apply).isShown());
    }

    @Test
    public void showcasePhoto_addedThroughTheQiniuUpload_thenDescribedAndDeleted() throws Exception {
        JSONObject user = login(register(), "123456");
        Activity a = host.launch(PhotoEditActivity.class, new Intent());
        ((PhotoEditActivity) a).onViewTap(a.findViewById(R.id.iv_photo), 1, 1);
        File photo = pick(a, "show.jpg");
        confirm("海边");
        saved(a, R.id.tv_title_right, "照片已添加");

        // The public photo list is read by user id, without login data.
        List<?> photos = old(null, "Artist/photos", "id", user.getString("userId")).getJSONArray("data");
        JSONObject p = (JSONObject) photos.get(0);
        assertEquals("海边", p.get("description"));
        assertArrayEquals(Files.readAllBytes(photo.toPath()), served(p.getString("url")));

        // The stored photo is parsed into the entity the edit screen takes, so the later launches
        // edit and delete that photo.
        PhotoVideoEntity e = PhotoVideoEntity.parsePhotos(new org.json.JSONArray(
                old(user, "api/refreshall").getJSONObject("data").getJSONArray("photo").toJSONString())).get(0);
        a = host.launch(PhotoEditActivity.class, new Intent().putExtra("photo", (java.io.Serializable) e));
        click(a, R.id.tv_description);
        confirm("山顶");
        saved(a, R.id.tv_title_right, "保存成功");
        assertEquals("山顶", ((JSONObject) old(null, "Artist/photos", "id", user.getString("userId")).getJSONArray("data").get(0))
                .get("description"));
        a = host.launch(PhotoEditActivity.class, new Intent().putExtra("photo", (java.io.Serializable) e));
        click(a, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Id 0 makes saved skip its click, since the confirm button has already been pressed.
        saved(a, 0, "已删除");
        assertTrue(old(null, "Artist/photos", "id", user.getString("userId")).getJSONArray("data").isEmpty());
    }

    @Test
    public void showcaseVideo_pickedUploadedThroughQiniu_thenDescribedAndDeleted() throws Exception {
        JSONObject user = login(register(), "123456");
        // The video picker lists files from the public Movies folder, so the test video is written
        // there.
        File movies = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        File video = new File(movies, "dance.mp4");
        Files.write(video.toPath(), ("video" + UUID.randomUUID()).getBytes());
        Activity a = host.launch(VideoEditActivity.class, new Intent());
        click(a, R.id.btn_select);
        Activity picker = host.top();
        android.widget.ListView list = (android.widget.ListView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int at = 0;
        while (!"dance.mp4".equals(list.getAdapter().getItem(at))) at++;
        list.performItemClick(null, at, at);
        assertTrue(picker.isFinishing());
        // The picker's result is handed to the edit screen by hand, with the picker's own intent,
        // result code and data.
        shadowOf(a).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        type(a, R.id.et_description, "舞蹈");
        saved(a, R.id.tv_title_right, "视频已添加");

        JSONObject v = old(user, "api/refreshall").getJSONObject("data").getJSONArray("video").getJSONObject(0);
        assertEquals("舞蹈", v.get("description"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), served(v.getString("url")));
        // The single stored video is wrapped in an array because parseVideos takes a list.
        PhotoVideoEntity e = PhotoVideoEntity.parseVideos(new org.json.JSONArray("[" + v.toJSONString() + "]")).get(0);
        a = host.launch(VideoEditActivity.class, new Intent().putExtra("video", (java.io.Serializable) e));
        type(a, R.id.et_description, "街舞");
        saved(a, R.id.tv_title_right, "保存成功");
        assertEquals("街舞", old(user, "api/refreshall").getJSONObject("data").getJSONArray("video").getJSONObject(0).get("description"));
        a = host.launch(VideoEditActivity.class, new Intent().putExtra("video", (java.io.Serializable) e));
        click(a, R.id.btn_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        saved(a, 0, "已删除");
        assertTrue(old(user, "api/refreshall").getJSONObject("data").getJSONArray("video").isEmpty());
    }

    @Test
    public void messageSetting_shownFromTheServerAndSaved() throws Exception {
        JSONObject user = login(register(), "123456");
        // Stores a setting on the server before the screen opens, so the switches must show the
        // server's values.
        old(user, "message/saveMessageSetting", "receivePhoto", "1");
        // Quiet hours start at 22:00:00 and last 480 minutes; opening the screen must leave these
        // user settings untouched.
        RongIM.getInstance().setNotificationQuietHours("22:00:00", 480, new RongIMClient.OperationCallback() {
            @Override public void onSuccess() {}
            @Override public void onError(RongIMClient.ErrorCode errorCode) {}
        });
        Activity a = host.launch(MessageSettingActivity.class, new Intent());
        CompoundButton activity = a.findViewById(R.id.switch_activity), photo = a.findViewById(R.id.switch_photo);
        await(() -> activity.isChecked() && !photo.isChecked());
        assertTrue("quiet hours shown", ((CompoundButton) a.findViewById(R.id.switch_message)).isChecked());
        assertEquals("showing them keeps the user's own hours", Arrays.asList("22:00:00", 480), Arrays.asList(
                ReflectionHelpers.getField(RongIM.getInstance(), "mQuietStartTime"), ReflectionHelpers.getField(RongIM.getInstance(), "mQuietSpanMinutes")));
        activity.setChecked(false);
        photo.setChecked(true);
        saved(a, R.id.tv_title_right, "设置已保存");
        JSONObject st = old(user, "message/fetchMessageSetting").getJSONObject("data");
        // The stored flags after saving are fixed here for each switch as the screen sends them.
        assertEquals(Arrays.asList(1, 0, 0), Arrays.asList(st.get("receiveActivity"), st.get("receivePhoto"), st.get("receivePassby")));
    }

    @Test
    public void feedbackSent_andTheDateTimePickerTakesALaterDayButNotThePast() throws Exception {
        Activity a = host.launch(FeedbackActivity.class, new Intent());
        click(a, R.id.tv_title_right);
        // Sending with an empty message is refused with a toast and nothing is sent.
        assertEquals("说几句吧", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_content, "上传照片太慢");
        type(a, R.id.et_contact, "qq 10001");
        saved(a, R.id.tv_title_right, "感谢您的反馈");
        // The server's feedback list is read reflectively; the newest entry is the last one.
        List<JSONObject> feedback = ReflectionHelpers.getField(server, "feedback");
        JSONObject f = feedback.get(feedback.size() - 1);
        assertEquals(Arrays.asList("上传照片太慢", "qq 10001"), Arrays.asList(f.get("content"), f.get("contact")));

        a = host.launch(DateAndTimePickActivity.class, DateAndTimePickActivity.getStartActivity(RuntimeEnvironment.getApplication(),
                System.currentTimeMillis() - 86400000L * 400));
        // A minute column laid out with a width shows the pickers are shown.
        assertTrue("the pickers can be turned", a.findViewById(R.id.date_time_picker_minute).getWidth() > 0);
        click(a, R.id.date_time_picker_ok);
        assertEquals("请不要穿越到过去", ShadowToast.getTextOfLatestToast());
        // Confirming a past time is refused and the screen stays open.
        assertFalse(a.isFinishing());
        click(a, R.id.date_time_picker_cancel);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());

        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 30);
        a = host.launch(DateAndTimePickActivity.class, DateAndTimePickActivity.getStartActivity(RuntimeEnvironment.getApplication(), later.getTimeInMillis()));
        click(a, R.id.date_time_picker_ok);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Calendar picked = Calendar.getInstance();
        picked.setTimeInMillis(shadowOf(a).getResultIntent().getLongExtra("time", 0));
        // Only the year and day of year are compared, since the time of day may shift between the
        // two readings.
        assertEquals(Arrays.asList(later.get(Calendar.YEAR), later.get(Calendar.DAY_OF_YEAR)),
                Arrays.asList(picked.get(Calendar.YEAR), picked.get(Calendar.DAY_OF_YEAR)));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs the older app in as the login screen's success does (set-up); returns the login data. */
    static JSONObject login(String phone, String password) throws Exception {
        // Logs in through the older API, then hands the data to LoginHelper's listeners as an
        // org.json object, the form they take.
        JSONObject data = old(null, "api/login", "phone", phone, "password", PasswordHelper.getPasswordSHA(password)).getJSONObject("data");
        LoginHelper.getInstance().notifyAllListener(null, RuntimeEnvironment.getApplication(), new org.json.JSONObject(data.toJSONString()));
        return data;
    }

    /** The bytes the server keeps for an uploaded file's URL as the older code composes it (CDN host, set to the server). */
    static byte[] served(String url) {
        // Upload URLs must be on the server's base URL under /files/; the last path part is the
        // key into the server's upload map.
        assertTrue(url, url.startsWith(server.url() + "/files/"));
        Map<String, byte[]> uploads = ReflectionHelpers.getField(server, "uploads");
        // Returns null when nothing is stored under that key, which then fails the byte
        // comparison.
        return uploads.get(url.substring(url.lastIndexOf('/') + 1));
    }

    static <T> T find(android.view.View v, Class<T> cls) {
        // Depth-first; the first view of the class found is returned.
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        return null;
    }

    <T extends Activity> T top(Class<T> cls) {
        Activity top = host.top();
        assertTrue("on top: " + top, cls.isInstance(top));
        return cls.cast(top);
    }

    void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
        host.settle();
    }

    void click(Activity a, int id) {
        // Fails, naming the view's resource entry, when the button is disabled, so a click never
        // passes silently.
        assertTrue(a.getResources().getResourceEntryName(id), a.findViewById(id).isEnabled());
        a.findViewById(id).performClick();
        host.settle();
    }

    /** Taps the label of the activity's selection grid. */
    void choose(Activity a, String label) {
        GridView grid = a.findViewById(R.id.gv_selection);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A fresh item view is built from the adapter for each position rather than taken from
            // the screen, and its label wrapper is clicked.
            android.view.View item = grid.getAdapter().getView(i, null, grid);
            if (label.equals(((TextView) item.findViewById(R.id.tv_label_name)).getText().toString())) {
                item.findViewById(R.id.wrapper_label).performClick();
                host.settle();
                return;
            }
        }
        // Reached only when no item has the label.
        fail("no label " + label);
    }

    /** Answers the gallery the screen opened with a new picture file. */
    File pick(Activity a, String name) throws IOException {
        File f = new File(a.getFilesDir(), name);
        // The file holds its name plus a random UUID, so byte comparisons against uploads cannot
        // match another test's file.
        Files.write(f.toPath(), (name + UUID.randomUUID()).getBytes());
        shadowOf(a).receiveResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(f)));
        host.settle();
        return f;
    }

    /** Types into the showing edit dialog and confirms it. */
    void confirm(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Fails when the latest dialog has already closed.
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.et)).setText(text);
        d.findViewById(R.id.btn_sure).performClick();
        host.settle();
    }

    /** Clicks the view (0: none) and waits for the screen to close with the server's message. */
    void saved(Activity a, int id, String message) {
        if (id != 0) click(a, id);
        await(a::isFinishing);
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /** Settles until the condition holds (the older code's requests run on their own threads). */
    void await(BooleanSupplier done) {
        // Up to 40 settle passes, ending early once the condition holds; the last assertion fails
        // when it never does.
        for (int i = 0; i < 40 && !done.getAsBoolean(); i++) host.settle();
        assertTrue(done.getAsBoolean());
    }
}
