/*
 * Drives the newer personal area against the test server: the personal summary on HomeActivity,
 * profile edits, mobile and password changes, social bindings, follows and fans, invitations and
 * settings. Accounts are created and logged in through direct server calls before any screen is
 * driven. registerPhone runs the verify-code and register calls, and loginAs passes the login data
 * to Auth so the app sees a logged-in user. otherUser logs a second account in on the server
 * alone, so its signed calls can act on the app's user. Screen helpers defer to AuthJobsTest to
 * find fragments on host.top(), type, click and answer dialogs, so each step is read after the
 * host settles.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.activity.FollowFansBlackActivity;
import com.sellevan.leying.activity.HomeActivity;
import com.sellevan.leying.activity.InvitationActivity;
import com.sellevan.leying.activity.OpenPushActivity;
import com.sellevan.leying.activity.ProfileActivity;
import com.sellevan.leying.activity.SettingActivity;
import com.sellevan.leying.activity.WebViewActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.fragment.FeedbackFragment;
import com.sellevan.leying.fragment.FollowFansListFragment;
import com.sellevan.leying.fragment.InvitationFragment;
import com.sellevan.leying.fragment.MobileChangeFragment;
import com.sellevan.leying.fragment.PasswordFragment;
import com.sellevan.leying.fragment.PersonalFragment;
import com.sellevan.leying.fragment.ProfileFragment;
import com.sellevan.leying.fragment.ProfileModifyFragment;
import com.sellevan.leying.fragment.SettingFragment;
import com.sellevan.leying.fragment.SocialFragment;
import com.sellevan.leying.logic.PasswordHelper;
import com.tornerio.frame.util.ConfusionAlgorithm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.UUID;

import static com.sellevan.leying.AuthJobsTest.dialogWith;
import static com.sellevan.leying.AuthJobsTest.registerWith;
import static com.sellevan.leying.AuthJobsTest.resumed;
import static com.sellevan.leying.AuthJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Most tests register a new account with PASSWORD and log it in first. The logged-out test starts
 * with no login at all.
 */
public class PersonalJobsTest extends AppTest {

    /**
     * The password every account here is registered with. The change and error tests type it as
     * the correct current password.
     */
    private static final String PASSWORD = "abcd1234";

    // ------------------------------------------------------------------ jobs

    @Test
    public void personalSummary_showsMyProfileAndCounts_pullToRefreshShowsChanges() throws Exception {
        // The login data is kept for signed server calls made as this user.
        JSONObject me = loginWith(PASSWORD);
        // The profile is changed on the server before the home screen launches, so the summary
        // shows the new values on its first load.
        signed(me, "personal/update", "nicename", "小白", "motto", "天天向上", "gender", "2");
        JSONObject fan = otherUser();
        // The second account follows this user by id, which makes the fan count 1 while this
        // user's follow count stays 0.
        signed(fan, "artist/artistFollow", "id", String.valueOf(Auth.getInstance().getCurrentUserId()), "follow", "1");

        PersonalFragment personal = personal(host.launch(HomeActivity.class, new Intent()));
        assertEquals("小白", text(personal, R.id.personal_name));
        assertEquals("天天向上", text(personal, R.id.personal_motto));
        assertEquals(View.VISIBLE, personal.getView().findViewById(R.id.personal_gender).getVisibility());
        assertEquals("1", text(personal, R.id.personal_fans));
        assertEquals("0", text(personal, R.id.personal_follow));
        assertEquals("今日未签到", text(personal, R.id.tv_sign_person));
        assertEquals("艺人入驻", text(personal, R.id.personal_artist));

        // This change is made only on the server. The summary keeps the old motto until a refresh.
        signed(me, "personal/update", "motto", "换个签名");
        SwipeRefreshLayout refresh = personal.getView().findViewById(R.id.refresh_wrap);
        // The private refresh listener is called directly, as a pull gesture would call it.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        host.settle();
        assertEquals("换个签名", text(personal, R.id.personal_motto));
        // After the reload, the refresh indicator is turned off.
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void editProfile_nicknameMottoGenderAndAvatar() throws Exception {
        loginWith(PASSWORD);
        // Provides a picture named me.png for the photo picker used below.
        IdentityJobsTest.picture("me.png");
        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        PersonalFragment personal = personal(home);
        personal.getView().findViewById(R.id.personal_name).performClick();
        host.settle();
        assertTrue(host.top() instanceof ProfileActivity);
        // The profile screen is on top now, and its fragment is found there.
        ProfileFragment profile = fragment(ProfileFragment.class);

        click(profile, R.id.nicename_wrap);
        ProfileModifyFragment modify = fragment(ProfileModifyFragment.class);
        type(modify, R.id.et_name, "新名字");
        click(modify, R.id.btn_save);
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());
        // Saving removes the edit fragment and updates the profile row.
        assertNull(fragment(ProfileModifyFragment.class));
        assertEquals("新名字", text(profile, R.id.tv_nicename));

        click(profile, R.id.motto_wrap);
        modify = fragment(ProfileModifyFragment.class);
        type(modify, R.id.et_motto, "认真生活");
        click(modify, R.id.btn_save);
        assertEquals("认真生活", text(profile, R.id.tv_motto));

        click(profile, R.id.gender_wrap);
        // The gender dialog warns that the choice cannot be changed afterwards.
        clickInDialog("男", "选择性别, 选择后不能修改");
        assertEquals("男", text(profile, R.id.tv_gender));

        // Picks the prepared picture through the avatar view. The upload toast and the server URL
        // confirm it was uploaded.
        IdentityJobsTest.pickPhoto(host, host.top(), profile.getView().findViewById(R.id.iv_avatar), "me.png");
        assertEquals("头像已上传", ShadowToast.getTextOfLatestToast());
        String avatar = Auth.getInstance().getUser().profile.avatar;
        // The stored avatar URL points at the test server.
        assertTrue(avatar, avatar.startsWith(server.url()));

        host.back();
        // Waits for home to resume so its summary can show the edits made on the profile screen.
        resumed(host, home);
        assertEquals("新名字", text(personal, R.id.personal_name));
        assertEquals("认真生活", text(personal, R.id.personal_motto));
        assertEquals(avatar, Auth.getInstance().getUser().profile.avatar);
    }

    @Test
    public void changeMobile_passwordThenNewNumberThenSmsCode() throws Exception {
        loginWith(PASSWORD);
        // A phone number not yet registered, used as the target of the change.
        String newPhone = newPhone();
        ProfileFragment profile = openProfile();

        click(profile, R.id.mobile_wrap);
        MobileChangeFragment step = fragment(MobileChangeFragment.class);
        assertEquals("请输入登录密码以验证您的身份", text(step, R.id.tv_sub_title));
        // The first step asks for the login password.
        type(step, R.id.et_input, PASSWORD);
        click(step, R.id.btn_next);

        // Each step swaps in a new fragment, so it is fetched again before use.
        step = fragment(MobileChangeFragment.class);
        assertEquals("新手机号", text(step, R.id.tv_input_hint));
        type(step, R.id.et_input, newPhone);
        click(step, R.id.btn_next);

        step = fragment(MobileChangeFragment.class);
        assertEquals("已向" + newPhone + "发送了一个验证码", text(step, R.id.tv_sub_title));
        // Typing the SMS code alone completes the change; there is no further button tap.
        type(step, R.id.et_input, server.lastCode(newPhone));

        assertEquals("手机号已更换", ShadowToast.getTextOfLatestToast());
        assertNull(fragment(MobileChangeFragment.class));
        assertEquals(newPhone, text(profile, R.id.tv_mobile));
        // The new number now logs in with the unchanged password (code 0).
        assertEquals(0, call("account/login", "phone", newPhone, "password", PasswordHelper.getPasswordSHA(PASSWORD)).getIntValue("code"));
    }

    @Test
    public void changePassword_oldThenNew_thenTheNewOneLogsIn() throws Exception {
        // registerWith returns the phone, which the login checks at the end need.
        String phone = registerWith(PASSWORD);
        loginAs(phone, PASSWORD);
        ProfileFragment profile = openProfile();

        click(profile, R.id.password_wrap);
        PasswordFragment step = fragment(PasswordFragment.class);
        assertEquals("原始密码", text(step, R.id.tv_input_hint));
        type(step, R.id.et_input, PASSWORD);
        click(step, R.id.btn_next);

        step = fragment(PasswordFragment.class);
        assertEquals("完成设置", text(step, R.id.btn_next));
        type(step, R.id.et_input, "newpass99");
        click(step, R.id.btn_next);
        // Setting the new password ends with a dialog, after which the app logs out and leaves the
        // profile screen.
        clickInDialog("好", "密码已重置, 请使用新密码登录.");

        assertFalse(Auth.getInstance().isLogin());
        assertFalse(host.top() instanceof ProfileActivity);
        // The old password is now rejected (code 1) and the new one is accepted (code 0).
        assertEquals(1, call("account/login", "phone", phone, "password", PasswordHelper.getPasswordSHA(PASSWORD)).getIntValue("code"));
        assertEquals(0, call("account/login", "phone", phone, "password", PasswordHelper.getPasswordSHA("newpass99")).getIntValue("code"));
    }

    @Test
    public void socialAccounts_bindingNeedsThePlatformApp_unbindingABoundOne() throws Exception {
        String phone = newPhone();
        // A third-party login first yields a lyOpenID for the QQ openID. Registering with it binds
        // QQ to the new account.
        String lyOpenID = call("account/thirdlogin", "openID", "qq-" + phone, "platform", "qq").getJSONObject("data").getString("lyOpenID");
        registerPhone(phone, PASSWORD, "lyOpenID", lyOpenID);
        loginAs(phone, PASSWORD);
        ProfileFragment profile = openProfile();
        assertEquals("已绑定QQ", text(profile, R.id.tv_social));

        click(profile, R.id.social_wrap);
        SocialFragment social = fragment(SocialFragment.class);
        CompoundButton wechat = social.getView().findViewById(R.id.wechat_switch);
        CompoundButton qq = social.getView().findViewById(R.id.qq_switch);
        assertFalse(wechat.isChecked());
        assertTrue(qq.isChecked());

        wechat.performClick();
        host.settle();
        // Binding WeChat goes through a dialog. Authorisation then fails under the test setup, so
        // the switch stays off.
        clickInDialog("打开", "影红小镇想要打开微信");
        assertEquals("授权失败, 未安装客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(wechat.isChecked());

        qq.performClick();
        host.settle();
        // Unbinding QQ asks for confirmation first.
        clickInDialog("解绑", "解绑 QQ 后将无法使用 QQ 登录, 确认要解绑吗 ?");
        assertEquals("已解除绑定", ShadowToast.getTextOfLatestToast());
        assertFalse(qq.isChecked());
        host.back();
        // Back on the profile, the social line is empty.
        assertEquals("", text(profile, R.id.tv_social));
        // After the unbind, the same QQ openID gets code 123 from the server.
        assertEquals(123, call("account/thirdlogin", "openID", "qq-" + phone, "platform", "qq").getIntValue("code"));
    }

    @Test
    public void followsAndFans_followAFanBackThenUnfollow() throws Exception {
        loginWith(PASSWORD);
        JSONObject fan = otherUser();
        signed(fan, "personal/update", "nicename", "粉丝甲");
        // The second account, renamed first, follows this user so it shows in the fans list.
        signed(fan, "artist/artistFollow", "id", String.valueOf(Auth.getInstance().getCurrentUserId()), "follow", "1");
        HomeActivity home = host.launch(HomeActivity.class, new Intent());

        personal(home).getView().findViewById(R.id.personal_fans_wrap).performClick();
        host.settle();
        assertTrue(host.top() instanceof FollowFansBlackActivity);
        assertTrue(AppHost.texts(host.top()).contains("我的粉丝"));
        RecyclerView list = fragment(FollowFansListFragment.class).getView().findViewById(R.id.rv_list);
        // Counts entries in the adapter's data, not rendered rows.
        assertEquals(1, data(list));
        assertEquals("粉丝甲", ((android.widget.TextView) row(list, 0).findViewById(R.id.tv_name)).getText().toString());
        // Following the fan back also makes them appear in this user's follows list.
        row(list, 0).findViewById(R.id.btn_follow).performClick();
        host.settle();
        assertEquals("已关注", ShadowToast.getTextOfLatestToast());

        host.back();
        personal(home).getView().findViewById(R.id.personal_follow_wrap).performClick();
        host.settle();
        assertTrue(AppHost.texts(host.top()).contains("我的关注"));
        list = fragment(FollowFansListFragment.class).getView().findViewById(R.id.rv_list);
        assertEquals(1, data(list));
        row(list, 0).findViewById(R.id.btn_follow).performClick();
        host.settle();
        // Unfollowing asks for confirmation, then removes the entry from the list's data.
        clickInDialog("停止关注", "停止关注 粉丝甲 ?");
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertEquals(0, data(list));
    }

    @Test
    public void invitation_codeCopiesOnLongPress_qrCarriesTheShareAddress() throws Exception {
        JSONObject me = loginWith(PASSWORD);
        // The server's invitation code, fetched first to compare with the screen.
        String code = signed(me, "personal/getInvitationCode").getJSONObject("data").getString("invitationCode");
        personal(host.launch(HomeActivity.class, new Intent())).getView().findViewById(R.id.personal_invite).performClick();
        host.settle();
        assertTrue(host.top() instanceof InvitationActivity);
        InvitationFragment invitation = fragment(InvitationFragment.class);

        assertEquals(code, text(invitation, R.id.tv_invitation_code));
        // A long press on the code copies it to the clipboard.
        invitation.getView().findViewById(R.id.tv_invitation_code).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) host.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("邀请码已复制", ShadowToast.getTextOfLatestToast());

        ImageView qr = invitation.getView().findViewById(R.id.img_ewm);
        // The QR image is decoded back to text and must equal the server's share URL.
        assertEquals(signed(me, "Account/shareUrl").getString("data"), decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));
    }

    @Test
    public void settings_clearCache_feedback_serviceTerms_directionalPush() throws Exception {
        loginWith(PASSWORD);
        // Writes a 2048-byte file into the image disk cache, so the size shown is in KB (2048
        // bytes is 2 KB).
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        cache.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            out.write(new byte[2048]);
        }
        personal(host.launch(HomeActivity.class, new Intent())).getView().findViewById(R.id.personal_setting).performClick();
        host.settle();
        Activity settings = host.top();
        assertTrue(settings instanceof SettingActivity);
        SettingFragment setting = fragment(SettingFragment.class);
        android.widget.TextView size = setting.getView().findViewById(R.id.tv_cache);
        // The size is shown as the view's hint, not its text.
        assertTrue(size.getHint().toString(), size.getHint().toString().endsWith("KB"));

        click(setting, R.id.cache_wrap);
        clickInDialog("确认", "确认清除本地缓存?");
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        // After clearing, the hint shows zero and the cache directory is empty.
        assertEquals("0.00B", size.getHint().toString());
        assertEquals(0, cache.list().length);

        click(setting, R.id.feedback_wrap);
        FeedbackFragment feedback = fragment(FeedbackFragment.class);
        // Submit stays disabled until the feedback has content.
        assertFalse(feedback.getView().findViewById(R.id.btn_submit).isEnabled());
        type(feedback, R.id.et_contact, "qq 12345");
        type(feedback, R.id.et_content, "希望增加夜间模式");
        // The counter counts the content's characters: 8 of a 100 maximum.
        assertEquals("8/100", text(feedback, R.id.tv_text_size));
        click(feedback, R.id.btn_submit);
        assertEquals("反馈已提交", ShadowToast.getTextOfLatestToast());
        assertNull(fragment(FeedbackFragment.class));
        // The server keeps received feedback in a private list. The last entry is the one just
        // sent.
        List<JSONObject> received = ReflectionHelpers.getField(server, "feedback");
        JSONObject last = received.get(received.size() - 1);
        assertEquals("希望增加夜间模式", last.getString("content"));
        assertEquals("qq 12345", last.getString("contact"));
        assertEquals(Auth.getInstance().getCurrentUserId(), last.getIntValue("userId"));

        click(setting, R.id.service_terms_wrap);
        assertTrue(host.top() instanceof WebViewActivity);
        assertTrue(AppHost.texts(host.top()).contains("服务条款"));
        WebView web = IdentityJobsTest.find(host.top().getWindow().getDecorView(), WebView.class);
        // The terms page loads the news item 18 URL from the test server.
        assertEquals(server.url() + "/index.php/open/news/18", shadowOf(web).getLastLoadedUrl());
        host.back();

        click(setting, R.id.setting_open_push);
        // While logged in, the push entry opens the push screen rather than the login.
        assertTrue(host.top() instanceof OpenPushActivity);
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void profileRules_genderOnlyOnce_nameMustChange_mottoAtMost30() throws Exception {
        loginWith(PASSWORD);
        ProfileFragment profile = openProfile();
        click(profile, R.id.gender_wrap);
        // Picking a gender once, then trying the other one, is refused with a toast, and the first
        // choice stays.
        clickInDialog("女");
        click(profile, R.id.gender_wrap);
        clickInDialog("男");
        assertEquals("性别设置后不能修改", ShadowToast.getTextOfLatestToast());
        assertEquals("女", text(profile, R.id.tv_gender));

        click(profile, R.id.nicename_wrap);
        ProfileModifyFragment modify = fragment(ProfileModifyFragment.class);
        View save = modify.getView().findViewById(R.id.btn_save);
        // Save is disabled both when the name is unchanged and when it is empty.
        assertFalse("unchanged", save.isEnabled());
        type(modify, R.id.et_name, "");
        assertFalse("empty", save.isEnabled());
        click(modify, R.id.iv_close);
        assertNull(fragment(ProfileModifyFragment.class));

        click(profile, R.id.motto_wrap);
        modify = fragment(ProfileModifyFragment.class);
        // Longer input is cut to 30 characters, and the counter reads 30/30.
        type(modify, R.id.et_motto, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多出来的");
        assertEquals(30, text(modify, R.id.et_motto).length());
        assertEquals("30/30", text(modify, R.id.tv_text_size));
    }

    @Test
    public void accountChangeErrors_wrongPassword_numberAlreadyRegistered_shortNewPassword() throws Exception {
        loginWith(PASSWORD);
        // A second registered number, used to hit the already-registered error.
        String taken = registerWith(PASSWORD);
        ProfileFragment profile = openProfile();

        click(profile, R.id.mobile_wrap);
        MobileChangeFragment mobile = fragment(MobileChangeFragment.class);
        type(mobile, R.id.et_input, "wrongpass");
        click(mobile, R.id.btn_next);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.et_input, PASSWORD);
        click(mobile, R.id.btn_next);
        mobile = fragment(MobileChangeFragment.class);
        type(mobile, R.id.et_input, taken);
        click(mobile, R.id.btn_next);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // After that error the flow stays on the new-number step.
        assertEquals("新手机号", text(fragment(MobileChangeFragment.class), R.id.tv_input_hint));
        host.back();

        click(profile, R.id.password_wrap);
        PasswordFragment password = fragment(PasswordFragment.class);
        type(password, R.id.et_input, "wrongpass");
        click(password, R.id.btn_next);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_input, PASSWORD);
        click(password, R.id.btn_next);
        password = fragment(PasswordFragment.class);
        // A 7-character new password leaves the next button disabled, and the user stays logged
        // in.
        type(password, R.id.et_input, "1234567");
        assertFalse(password.getView().findViewById(R.id.btn_next).isEnabled());
        assertTrue(Auth.getInstance().isLogin());
    }

    @Test
    public void loggedOut_personalEntriesOpenLogin_settingsHideLogoutAndPushAsksToLogIn() {
        // No login in this test, so the entries open the auth screen instead.
        PersonalFragment personal = personal(host.launch(HomeActivity.class, new Intent()));
        for (int id : new int[]{R.id.personal_invite, R.id.personal_fans_wrap}) {
            personal.getView().findViewById(id).performClick();
            host.settle();
            assertTrue(host.top() instanceof AuthActivity);
            host.back();
        }
        personal.getView().findViewById(R.id.personal_setting).performClick();
        host.settle();
        SettingFragment setting = fragment(SettingFragment.class);
        // The logout row is hidden but keeps its space.
        assertEquals(View.INVISIBLE, setting.getView().findViewById(R.id.logout_wrap).getVisibility());
        click(setting, R.id.setting_open_push);
        assertTrue(host.top() instanceof AuthActivity);
    }

    // ------------------------------------------------------------------ helpers

    /** Registers and logs the app in with this password; returns the login data. */
    static JSONObject loginWith(String password) throws Exception {
        // registerWith registers a new phone with this password and returns it.
        return loginAs(registerWith(password), password);
    }

    static JSONObject loginAs(String phone, String password) throws Exception {
        // The password is sent hashed with getPasswordSHA. The returned data goes to Auth.onLogin
        // so the app treats the user as logged in.
        JSONObject data = call("account/login", "phone", phone, "password", PasswordHelper.getPasswordSHA(password)).getJSONObject("data");
        Auth.getInstance().onLogin(data);
        return data;
    }

    static void registerPhone(String phone, String password, String... extra) throws Exception {
        // Requests a code with smsType "1", then trades the server's last code for that phone for
        // a phoneTokenId that register needs.
        call("account/getverifycode", "phone", phone, "smsType", "1");
        String token = call("account/checkverifycode", "phone", phone, "verifyCode", server.lastCode(phone), "smsType", "1")
                .getJSONObject("data").getString("phoneTokenId");
        String[] params = {"phone", phone, "password", PasswordHelper.getPasswordSHA(password), "phoneTokenId", token};
        // The base parameters are extended with the extra pairs: copyOf grows the array, then
        // arraycopy fills the tail. For example, 6 base entries and 2 extras give 8.
        String[] all = java.util.Arrays.copyOf(params, params.length + extra.length);
        System.arraycopy(extra, 0, all, params.length, extra.length);
        call("account/register", all);
    }

    /** Another account, logged in on the server only (not in the app); returns its login data. */
    static JSONObject otherUser() throws Exception {
        // Only the server sees this login. Auth keeps the app's current user.
        return call("account/login", "phone", registerWith(PASSWORD), "password", PasswordHelper.getPasswordSHA(PASSWORD)).getJSONObject("data");
    }


    PersonalFragment personal(HomeActivity home) {
        return AuthJobsTest.fragment(home, PersonalFragment.class);
    }

    ProfileFragment openProfile() {
        // Launches a fresh HomeActivity on every call and taps the avatar to open the profile.
        personal(host.launch(HomeActivity.class, new Intent())).getView().findViewById(R.id.personal_profile_avatar).performClick();
        host.settle();
        return fragment(ProfileFragment.class);
    }

    <T extends Fragment> T fragment(Class<T> cls) {
        // Looks up the fragment on whichever activity is on top, cast to FragmentActivity.
        return AuthJobsTest.fragment((android.support.v4.app.FragmentActivity) host.top(), cls);
    }

    /**
     * These wrappers pass this test's host to the matching AuthJobsTest helpers.
     */
    void type(Fragment f, int id, String value) {
        AuthJobsTest.type(host, f, id, value);
    }

    void click(Fragment f, int id) {
        AuthJobsTest.click(host, f, id);
    }

    void clickInDialog(String button, String... shows) {
        AuthJobsTest.clickInDialog(host, button, shows);
    }

    static int data(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static View row(RecyclerView list, int position) {
        // Measures and lays out at a fixed 720 × 1280, so the RecyclerView creates view holders
        // for the visible positions before one is looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // Fails with the row position when that position has no view holder after layout.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    static String decode(Bitmap bitmap) throws Exception {
        // One int per pixel. getPixels uses the width as the stride, so rows are stored back to
        // back.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        // ZXing binarizes the luminance source and decodes the result, throwing when no code is
        // found.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
