/*
 * Robolectric tests that walk the app's sign-in jobs through its real screens, against the test
 * server inherited from AppTest: the update offer, login, SMS registration, password reset,
 * third-party login, logout and forced logout, then the error paths. Each test launches activities
 * with the shared host and acts on views by id or on dialogs by their text. It calls host.settle()
 * after every action so that posted work runs before the next assert. Static helpers seed accounts
 * straight through the server's account endpoints, and the static forms take the host as a
 * parameter.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.activity.HomeActivity;
import com.sellevan.leying.activity.SettingActivity;
import com.sellevan.leying.activity.SplashActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.fragment.AuthFirstStep;
import com.sellevan.leying.fragment.LoginFragment;
import com.sellevan.leying.fragment.PersonalFragment;
import com.sellevan.leying.fragment.RegisterSecondFragment;
import com.sellevan.leying.fragment.RegisterThirdFragment;
import com.sellevan.leying.logic.PasswordHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class AuthJobsTest extends AppTest {

    /**
     * Eight characters: the shortest password the register step accepts, as the last test shows
     * with 7 and 8 characters.
     */
    private static final String PASSWORD = "abcd1234";

    // ------------------------------------------------------------------ jobs

    @Test
    public void updateCheck_aNewerVersionIsOfferedAndItsDownloadStarts() {
        // The first launch uses the catalogue as the server starts with it; dialogWith returns
        // null when no update dialog is showing.
        host.launch(HomeActivity.class, new Intent());
        assertNull("no newer version: nothing is offered", dialogWith("发现新版本"));

        // The server's catalogue is a private field, read by reflection and changed in place, so
        // the next check for updates sees the new app entry.
        JSONObject catalogue = ReflectionHelpers.getField(server, "cat");
        // The test expects a versionCode of 9999 to be above the installed build's, so the
        // relaunch offers it with this description; apkUrl points back at the same server.
        catalogue.put("app", new JSONObject().fluentPut("versionCode", 9999)
                .fluentPut("apkUrl", server.url() + "/files/leying.apk").fluentPut("description", "修复若干问题"));
        host.launch(HomeActivity.class, new Intent());
        assertTrue(texts(dialogWith("发现新版本")).contains("修复若干问题"));
        // Pressing the update button is expected to open a second dialog for the download.
        clickInDialog("立即更新");
        assertNotNull(dialogWith("版本更新"));
    }

    @Test
    public void loginWithPhoneAndPassword_fromThePersonalTab() throws Exception {
        String phone = registerWith(PASSWORD);
        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        PersonalFragment personal = fragment(home, PersonalFragment.class);
        // The login entry on the personal tab opens the login screen; settle lets the new activity
        // and its fragment come up before the lookup.
        personal.getView().findViewById(R.id.tv_login_register).performClick();
        host.settle();

        LoginFragment login = fragment(LoginFragment.class);
        View button = login.getView().findViewById(R.id.btn_login);
        type(login, R.id.login_mobile, phone);
        // The button stays disabled until both the phone and the password are filled in.
        assertFalse(button.isEnabled());
        type(login, R.id.login_password, PASSWORD);
        assertTrue(button.isEnabled());
        button.performClick();
        host.settle();

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.top() instanceof HomeActivity);
        assertTrue(Auth.getInstance().isLogin());
        // The host never paused HomeActivity, so it is paused and resumed here, letting the
        // personal tab run its resume-time code as it would on a device.
        resumed(host, home);
        assertEquals(View.INVISIBLE, personal.getView().findViewById(R.id.tv_login_register).getVisibility());
        // The default name is the prefix followed by the phone from index 7 on; for a phone
        // 12345678901, substring(7) gives 8901.
        assertEquals("用户" + phone.substring(7), text(personal, R.id.personal_name));
    }

    @Test
    public void registerWithSmsCode_fromTheLoginScreen() {
        String phone = newPhone();
        host.launch(AuthActivity.class, AuthActivity.getCallIntent(RuntimeEnvironment.getApplication(), AuthActivity.TYPE_LOGIN));
        // The right button of the login screen switches to registration.
        fragment(LoginFragment.class).getView().findViewById(R.id.auth_right_button).performClick();
        host.settle();

        AuthFirstStep first = fragment(AuthFirstStep.class);
        assertEquals("注册", text(first, R.id.auth_title));
        type(first, R.id.register_mobile, phone);
        // Sending moves on to the code step; the server keeps the last code sent to each phone,
        // and the test reads it back to type it.
        click(first, R.id.register_send_verify);

        RegisterSecondFragment second = fragment(RegisterSecondFragment.class);
        assertEquals("已向 " + phone + " 发送了一个验证码", text(second, R.id.tv_mobile));
        // Typing the code is enough to advance; no confirm button is pressed.
        type(second, R.id.et_verify_code, server.lastCode(phone));

        RegisterThirdFragment third = fragment(RegisterThirdFragment.class);
        assertEquals(View.VISIBLE, third.getView().findViewById(R.id.invitation_wrap).getVisibility());
        type(third, R.id.register_password, PASSWORD);
        click(third, R.id.register_finish);

        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Auth.getInstance().isLogin());
        // After registering, every activity the host started for auth has finished, so top() is
        // null.
        assertNull("the login screens are closed", host.top());
    }

    @Test
    public void forgottenPassword_resetBySmsThenLoginWithTheNewOne() throws Exception {
        String phone = registerWith(PASSWORD);
        host.launch(AuthActivity.class, AuthActivity.getCallIntent(RuntimeEnvironment.getApplication(), AuthActivity.TYPE_LOGIN));
        LoginFragment login = fragment(LoginFragment.class);
        type(login, R.id.login_mobile, phone);
        // Forgot-password carries the typed phone over into the first step, as the next asserts
        // check.
        click(login, R.id.btn_forget_password);

        AuthFirstStep first = fragment(AuthFirstStep.class);
        assertEquals("忘记密码 ?", text(first, R.id.auth_title));
        assertEquals(phone, text(first, R.id.register_mobile));
        click(first, R.id.register_send_verify);
        type(fragment(RegisterSecondFragment.class), R.id.et_verify_code, server.lastCode(phone));

        RegisterThirdFragment third = fragment(RegisterThirdFragment.class);
        assertEquals("完成设置", text(third, R.id.register_finish));
        type(third, R.id.register_password, "newpass99");
        click(third, R.id.register_finish);
        // The reset ends in a dialog whose button leads back to login with the phone still filled
        // in.
        clickInDialog("好");

        login = fragment(LoginFragment.class);
        assertEquals(phone, text(login, R.id.login_mobile));
        type(login, R.id.login_password, "newpass99");
        click(login, R.id.btn_login);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(Auth.getInstance().isLogin());
    }

    @Test
    public void thirdPartyLogin_showsThatThePlatformAppIsNotInstalled() {
        host.launch(AuthActivity.class, AuthActivity.getCallIntent(RuntimeEnvironment.getApplication(), AuthActivity.TYPE_LOGIN));
        // No third-party client is installed under Robolectric, so this button fails with the
        // toast below and the auth screen stays open.
        click(fragment(LoginFragment.class), R.id.iv_login_wechat);

        assertEquals("授权失败, 未安装客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(Auth.getInstance().isLogin());
        assertTrue(host.top() instanceof AuthActivity);
        // Checks every dialog shown so far, so the loading dialog opened for the attempt must have
        // been dismissed.
        assertTrue("the loading dialog is closed", ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void logout_fromSettings() throws Exception {
        login();
        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        PersonalFragment personal = fragment(home, PersonalFragment.class);
        personal.getView().findViewById(R.id.personal_setting).performClick();
        host.settle();
        assertTrue(host.top() instanceof SettingActivity);

        host.top().findViewById(R.id.logout_wrap).performClick();
        host.settle();
        // Logout asks for confirmation first.
        clickInDialog("确定");

        assertFalse(Auth.getInstance().isLogin());
        assertTrue(host.top() instanceof HomeActivity);
        assertLoggedOutOnThePersonalTab(personal);
    }

    /** The personal tab shows the login entry, and its avatar now opens login. */
    void assertLoggedOutOnThePersonalTab(PersonalFragment personal) {
        // While logged out, tapping the avatar must open the login screen, which is then found in
        // the top activity.
        personal.getView().findViewById(R.id.personal_profile_avatar).performClick();
        host.settle();
        assertEquals(View.VISIBLE, personal.getView().findViewById(R.id.tv_login_register).getVisibility());
        assertNotNull(fragment(LoginFragment.class));
    }

    @Test
    public void forcedLogout_whenTheAccountLogsInOnAnotherDevice() throws Exception {
        String phone = login();
        // Logging the same phone in again straight through the API acts as the other device; the
        // test expects this to end the app's session.
        call("account/login", "phone", phone, "password", PasswordHelper.getPasswordSHA("123456"));

        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        // On relaunch the app meets the server's rejection of the old session and shows this
        // dialog.
        clickInDialog("好", "用户在其他设备登录");

        assertFalse(Auth.getInstance().isLogin());
        assertLoggedOutOnThePersonalTab(fragment(home, PersonalFragment.class));
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void startWithAnAccountLoggedInElsewhere_tellsSoAndStartsLoggedOut() throws Exception {
        String phone = login();
        call("account/login", "phone", phone, "password", PasswordHelper.getPasswordSHA("123456"));
        // Clearing the static instance makes the next Auth.getInstance() build a new one, as in a
        // new process that starts from the splash screen.
        ReflectionHelpers.setStaticField(Auth.class, "mAuth", null);

        host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        clickInDialog("好", "用户在其他设备登录");
        assertFalse(Auth.getInstance().isLogin());
        assertFalse("the start goes on past the splash", host.top() instanceof SplashActivity);
    }

    @Test
    public void loginErrors_wrongPasswordShowsTheServerMessage_unknownPhoneOffersRegistering() throws Exception {
        String phone = registerWith(PASSWORD);
        host.launch(AuthActivity.class, AuthActivity.getCallIntent(RuntimeEnvironment.getApplication(), AuthActivity.TYPE_LOGIN));
        LoginFragment login = fragment(LoginFragment.class);
        // "1234" is not taken as a mobile number, so login stays disabled even with a valid
        // password.
        type(login, R.id.login_mobile, "1234");
        type(login, R.id.login_password, PASSWORD);
        assertFalse("not a mobile number", login.getView().findViewById(R.id.btn_login).isEnabled());

        type(login, R.id.login_mobile, phone);
        type(login, R.id.login_password, "wrongpass");
        click(login, R.id.btn_login);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Auth.getInstance().isLogin());

        String stranger = newPhone();
        // A fresh phone with no account: the server's reply leads to a dialog offering
        // registration, and the phone is carried over into it.
        type(login, R.id.login_mobile, stranger);
        click(login, R.id.btn_login);
        clickInDialog("去注册", "该手机号尚未注册, 是否去注册 ?");
        AuthFirstStep first = fragment(AuthFirstStep.class);
        assertEquals("注册", text(first, R.id.auth_title));
        assertEquals(stranger, text(first, R.id.register_mobile));
    }

    @Test
    public void smsStepErrors_wrongCode_registeredPhone_unknownPhoneOnReset_shortPassword() throws Exception {
        String registered = registerWith(PASSWORD);
        host.launch(AuthActivity.class, AuthActivity.getCallIntent(RuntimeEnvironment.getApplication(), AuthActivity.TYPE_REGISTER));

        // a phone that already has an account is sent to login with it
        AuthFirstStep first = fragment(AuthFirstStep.class);
        type(first, R.id.register_mobile, registered);
        click(first, R.id.register_send_verify);
        // The registered phone is refused at the code request, and the dialog switches to login
        // with that phone kept.
        clickInDialog("去登陆", "号码已存在, 确认去登录吗 ?");
        assertEquals(registered, text(fragment(LoginFragment.class), R.id.login_mobile));

        // resetting the password of a phone without an account offers registering
        String phone = newPhone();
        type(fragment(LoginFragment.class), R.id.login_mobile, phone);
        click(fragment(LoginFragment.class), R.id.btn_forget_password);
        // The reset flow for a phone without an account gets the same offer to register that login
        // gave.
        click(fragment(AuthFirstStep.class), R.id.register_send_verify);
        clickInDialog("去注册", "该手机号尚未注册, 是否去注册 ?");

        // a wrong code keeps the user on the code step with the server's message
        click(fragment(AuthFirstStep.class), R.id.register_send_verify);
        RegisterSecondFragment second = fragment(RegisterSecondFragment.class);
        String code = server.lastCode(phone);
        // The test picks whichever of two fixed codes differs from the real one, so the typed code
        // is always wrong.
        type(second, R.id.et_verify_code, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // fragment returns null rather than failing, so this checks that the flow did not advance.
        assertNull(fragment(RegisterThirdFragment.class));

        // passwords shorter than 8 characters cannot be sent
        type(second, R.id.et_verify_code, code);
        RegisterThirdFragment third = fragment(RegisterThirdFragment.class);
        type(third, R.id.register_password, "1234567");
        assertFalse(third.getView().findViewById(R.id.register_finish).isEnabled());
        type(third, R.id.register_password, "12345678");
        assertTrue(third.getView().findViewById(R.id.register_finish).isEnabled());
    }

    // ------------------------------------------------------------------ helpers

    /** Registers an account on the server with this password and returns its phone. */
    static String registerWith(String password) throws Exception {
        // Registers through the API alone: request a code with smsType 1, check it to get
        // phoneTokenId, then register with that token. The password is sent in its PasswordHelper
        // SHA form.
        String phone = newPhone();
        call("account/getverifycode", "phone", phone, "smsType", "1");
        String token = call("account/checkverifycode", "phone", phone, "verifyCode", server.lastCode(phone), "smsType", "1")
                .getJSONObject("data").getString("phoneTokenId");
        call("account/register", "phone", phone, "password", PasswordHelper.getPasswordSHA(password), "phoneTokenId", token);
        return phone;
    }

    /**
     * Android pauses an activity when another opens over it and resumes it when that one closes;
     * the host starts activities without this, so a test coming back to one does it here.
     */
    static void resumed(AppHost host, Activity activity) {
        // The host keeps its ActivityControllers in a private list named started, read here by
        // reflection.
        java.util.List<org.robolectric.android.controller.ActivityController<?>> started = ReflectionHelpers.getField(host, "started");
        // get() throws if this host did not start the activity; pause then resume runs the
        // lifecycle callbacks that a return to it would.
        started.stream().filter(c -> c.get() == activity).findFirst().get().pause().resume();
        host.settle();
    }

    /** The last added, visible fragment of the class in the top activity (nested ones included). */
    <T extends Fragment> T fragment(Class<T> cls) {
        // host.top() must be a FragmentActivity, or the cast fails.
        return fragment((FragmentActivity) host.top(), cls);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        return find(activity.getSupportFragmentManager(), cls);
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        // Walks from newest to oldest so that the last added match wins; null entries, fragments
        // not added and those without a view are skipped.
        java.util.List<Fragment> list = fm.getFragments();
        for (int i = list.size() - 1; i >= 0; i--) {
            Fragment f = list.get(i);
            if (f == null || !f.isAdded() || f.getView() == null) continue;
            // A hidden match is not returned, but its child fragments are still searched; the
            // result is null when nothing matches, which some tests assert on.
            if (cls.isInstance(f) && !f.isHidden()) return cls.cast(f);
            T child = find(f.getChildFragmentManager(), cls);
            if (child != null) return child;
        }
        return null;
    }

    void type(Fragment f, int id, String value) {
        type(host, f, id, value);
    }

    static void type(AppHost host, Fragment f, int id, String value) {
        ((EditText) f.getView().findViewById(id)).setText(value);
        host.settle();
    }

    void click(Fragment f, int id) {
        click(host, f, id);
    }

    /** Clicks an enabled view of the fragment, as a user can. */
    static void click(AppHost host, Fragment f, int id) {
        View view = f.getView().findViewById(id);
        // Fails with the view's resource name if the view is disabled, because performClick alone
        // would still run its listener.
        assertTrue("enabled: " + view.getResources().getResourceEntryName(id), view.isEnabled());
        view.performClick();
        host.settle();
    }

    static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** The showing dialog that has a text containing the given one, or null. */
    static Dialog dialogWith(String text) {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest dialog first; only a dialog that is showing, has a window and has a text
        // containing the given one as a substring counts.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.getWindow() != null && texts(d).stream().anyMatch(t -> t.contains(text))) return d;
        }
        return null;
    }

    static java.util.List<String> texts(Dialog dialog) {
        java.util.List<String> out = new java.util.ArrayList<>();
        // Gathers every visible, non-empty trimmed text under the dialog's decor view, depth
        // first.
        collect(dialog.getWindow().getDecorView(), out, null);
        return out;
    }

    /**
     * Serves two uses in one walk. With out set, it gathers trimmed non-empty texts; with wanted
     * set, it returns the first TextView whose trimmed text equals it. A view that is not VISIBLE
     * is skipped along with its whole subtree. With out null the walk stops at the first match;
     * with wanted null nothing matches and the whole tree is read.
     */
    private static View collect(View view, java.util.List<String> out, String wanted) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView) {
            String t = ((TextView) view).getText().toString().trim();
            if (out != null && !t.isEmpty()) out.add(t);
            if (t.equals(wanted)) return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = collect(((ViewGroup) view).getChildAt(i), out, wanted);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses the button labelled so in the showing dialog that also shows the given text. */
    void clickInDialog(String button, String... shows) {
        clickInDialog(host, button, shows);
    }

    static void clickInDialog(AppHost host, String button, String... shows) {
        // Only shows[0] picks the dialog, and later arguments are ignored; with no shows, the
        // button label itself must appear in the dialog.
        Dialog dialog = dialogWith(shows.length > 0 ? shows[0] : button);
        assertNotNull("a dialog showing " + (shows.length > 0 ? shows[0] : button), dialog);
        // The label is looked for among the dialog's visible texts only, so a hidden view with the
        // same text is passed over.
        collect(dialog.getWindow().getDecorView(), null, button).performClick();
        host.settle();
    }
}
