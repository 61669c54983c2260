/*
 * Drives the profile's real-name and company authentication screens end to end under Robolectric.
 * Each test logs in, writes picture files where the picker lists them, launches ProfileActivity
 * and taps through the fragments it adds, checking button enablement, toasts and the status pages.
 * Server state that no screen can produce (a rejection, a passed check) is written into the
 * server's user record by reflection before the activity starts, so the profile's first load reads
 * it. Photo picks go through the sheet's 相册 option and a picker activity whose result is passed
 * back to the profile through its shadow's receiveResult.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.activity.PhotoSingleViewerActivity;
import com.sellevan.leying.activity.ProfileActivity;
import com.sellevan.leying.fragment.CompanyAuthFragment;
import com.sellevan.leying.fragment.IdentityAuthFragment;
import com.sellevan.leying.fragment.IdentityAuthStepFirstFragment;
import com.sellevan.leying.http.EasyHttp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class IdentityJobsTest extends AppTest {

    /**
     * Eighteen-character number that the first step accepts; the form-rules test builds its
     * rejected variants from it by single changes.
     */
    private static final String NUMBER = "110101199003071234";

    @Test
    public void realNameAuthentication_nameNumberThenThreePhotos() throws IOException {
        // The pictures must exist before the picker opens, since choose() looks each file up by
        // name in the picker's list.
        login();
        picture("card_a.png");
        picture("card_b.png");
        picture("card_hold.png");
        ProfileActivity profile = host.launch(ProfileActivity.class, new Intent());
        host.settle();
        click(profile.findViewById(R.id.identity_auth_wrap));

        IdentityAuthStepFirstFragment first = last(profile, IdentityAuthStepFirstFragment.class);
        View next = first.getView().findViewById(R.id.btn_next);
        // Next starts disabled and turns on from setText alone, so the button follows text changes
        // rather than focus or key events.
        assertFalse(next.isEnabled());
        ((EditText) first.getView().findViewById(R.id.et_name)).setText("张三");
        ((EditText) first.getView().findViewById(R.id.et_number)).setText(NUMBER);
        assertTrue(next.isEnabled());
        click(next);

        // last() returns the most recently added instance still attached, which after Next is the
        // photo step whose button reads 提交.
        IdentityAuthStepFirstFragment second = last(profile, IdentityAuthStepFirstFragment.class);
        View submit = second.getView().findViewById(R.id.btn_next);
        assertEquals("提交", ((TextView) submit).getText().toString());
        pickPhoto(host, profile, second.getView().findViewById(R.id.iv_card_a), "card_a.png");
        assertEquals("图片已上传", ShadowToast.getTextOfLatestToast());
        pickPhoto(host, profile, second.getView().findViewById(R.id.iv_card_b), "card_b.png");
        // Two of the three photos still leave submit disabled; only the hand-held photo completes
        // the set.
        assertFalse(submit.isEnabled());
        pickPhoto(host, profile, second.getView().findViewById(R.id.iv_card_hold), "card_hold.png");
        assertTrue(submit.isEnabled());
        click(submit);

        assertTrue(ShadowToast.showedToast("已提交认证"));
        // After submitting, no photo-step fragment is still added, and the profile has moved on to
        // the status fragment.
        assertNull(last(profile, IdentityAuthStepFirstFragment.class));
        // the profile chains on to the status page, which reads what the server now holds
        IdentityAuthFragment status = last(profile, IdentityAuthFragment.class);
        assertEquals("认证成功", text(status, R.id.tv_title));
        // a passed check shows the name and number masked
        assertEquals("张*", text(status, R.id.tv_name));
        // Masking keeps the first and last three characters and stars the middle twelve:
        // 110101199003071234 becomes 110 + 12 stars + 234; the name 张三 keeps its first character
        // only.
        assertEquals("110************234", text(status, R.id.tv_number));
        // On a passed check the front-card error hint is hidden, not gone, so the layout keeps its
        // space.
        assertEquals(View.INVISIBLE, status.getView().findViewById(R.id.tv_card_a_hint).getVisibility());
    }

    @Test
    public void rejectedRealName_showsTheFaultsAndIsResubmittedWithOnlyTheBadPhotoAgain() throws Exception {
        String phone = login();
        picture("card_new.png");
        // a reviewer's rejection has no route: set on the server's data, as the back office would
        JSONObject rejected = new JSONObject();
        // authentication false with status 3 is what the profile shows as 认证失败, 请重新提交. cardAError
        // is the only error flag set, so only the front-card hint should show.
        rejected.put("authentication", false);
        rejected.put("status", 3);
        rejected.put("description", "身份证正面不清晰");
        rejected.put("name", "李四");
        rejected.put("identityNumber", NUMBER);
        rejected.put("identityCardA", server.url() + "/files/a.jpg");
        rejected.put("identityCardB", server.url() + "/files/b.jpg");
        rejected.put("identityCardHold", server.url() + "/files/h.jpg");
        rejected.put("cardAError", true);
        // Set after login so serverUser can find the account, and before launch so the profile's
        // first request sees the rejection.
        ReflectionHelpers.setField(serverUser(phone), "auth", rejected);

        ProfileActivity profile = host.launch(ProfileActivity.class, new Intent());
        host.settle();
        assertEquals("认证失败, 请重新提交", ((TextView) profile.findViewById(R.id.tv_identity_auth)).getText().toString());
        click(profile.findViewById(R.id.identity_auth_wrap));

        IdentityAuthFragment status = last(profile, IdentityAuthFragment.class);
        assertEquals("认证失败", text(status, R.id.tv_title));
        assertEquals("身份证正面不清晰", text(status, R.id.tv_sub_title));
        assertEquals(View.VISIBLE, status.getView().findViewById(R.id.tv_card_a_hint).getVisibility());
        assertEquals(View.INVISIBLE, status.getView().findViewById(R.id.tv_card_b_hint).getVisibility());
        click(status.getView().findViewById(R.id.btn_modify));

        IdentityAuthStepFirstFragment form = last(profile, IdentityAuthStepFirstFragment.class);
        // The modify form comes back filled from the rejected record, not empty.
        assertEquals("李四", ((EditText) form.getView().findViewById(R.id.et_name)).getText().toString());
        assertEquals(NUMBER, ((EditText) form.getView().findViewById(R.id.et_number)).getText().toString());
        View submit = form.getView().findViewById(R.id.btn_next);
        // Submit stays disabled until the flagged front photo is replaced; the back and hand-held
        // photos are never picked again, so the form counts them as already present.
        assertFalse(submit.isEnabled());
        pickPhoto(host, profile, form.getView().findViewById(R.id.iv_card_a), "card_new.png");
        assertTrue(submit.isEnabled());
        click(submit);

        assertTrue(ShadowToast.showedToast("已提交认证"));
        // The resubmission reads back as a success on the status page the profile opens next.
        assertEquals("认证成功", text(last(profile, IdentityAuthFragment.class), R.id.tv_title));
    }

    @Test
    public void companyAuthentication_afterRealName_uploadsTheLicence() throws IOException {
        String phone = login();
        picture("licence.png");
        JSONObject passed = new JSONObject();
        passed.put("authentication", true);
        passed.put("status", 2);
        // authentication true with status 2 is the passed real-name state that lets the company
        // entry open its page instead of the warning dialog.
        ReflectionHelpers.setField(serverUser(phone), "auth", passed);

        ProfileActivity profile = host.launch(ProfileActivity.class, new Intent());
        host.settle();
        click(profile.findViewById(R.id.company_auth_wrap));

        CompanyAuthFragment company = last(profile, CompanyAuthFragment.class);
        assertEquals("企业认证", text(company, R.id.tv_title));
        // the sample licence opens full size in the single-photo viewer
        click(company.getView().findViewById(R.id.certificate_example_image));
        // The sample image opens a separate activity on top; finishing it returns to the company
        // page for the upload.
        assertTrue(host.top() instanceof PhotoSingleViewerActivity);
        host.top().finish();
        View submit = company.getView().findViewById(R.id.btn_submit);
        assertFalse(submit.isEnabled());
        pickPhoto(host, profile, company.getView().findViewById(R.id.certificate_your_image), "licence.png");
        assertTrue(submit.isEnabled());
        click(submit);

        assertTrue(ShadowToast.showedToast("已提交认证"));
        assertNull(last(profile, CompanyAuthFragment.class));
        // Right after submit the profile label reads 认证中, while reopening the page below shows the
        // server's current state.
        assertEquals("认证中", ((TextView) profile.findViewById(R.id.tv_company_auth)).getText().toString());
        // opened again, the page shows the server's state
        click(profile.findViewById(R.id.company_auth_wrap));
        assertEquals("认证成功", text(last(profile, CompanyAuthFragment.class), R.id.tv_title));
    }

    @Test
    public void formRules_idNumberShape_cancelledPick_andCompanyBeforeRealName() throws IOException {
        login();
        ProfileActivity profile = host.launch(ProfileActivity.class, new Intent());
        host.settle();

        // company authentication waits for the real-name one
        click(profile.findViewById(R.id.company_auth_wrap));
        // Without a passed real-name check the tap adds no company fragment and shows a dialog
        // instead.
        assertNull(last(profile, CompanyAuthFragment.class));
        assertTrue(dialogTexts().contains("请先完成身份认证, 再进行企业认证"));
        // Dismissed before the identity form is opened, so the tests below continue from the
        // profile alone.
        ShadowDialog.getLatestDialog().dismiss();

        click(profile.findViewById(R.id.identity_auth_wrap));
        IdentityAuthStepFirstFragment first = last(profile, IdentityAuthStepFirstFragment.class);
        View next = first.getView().findViewById(R.id.btn_next);
        EditText name = first.getView().findViewById(R.id.et_name);
        EditText number = first.getView().findViewById(R.id.et_number);
        name.setText("王五");
        // Each is rejected: one digit short, first digit 0, the eleventh and twelfth digits
        // changed to 13, and a final Y instead of a digit.
        for (String bad : new String[]{"11010119900307123", "010101199003071234", "110101199013071234", "11010119900307123Y"}) {
            number.setText(bad);
            assertFalse(bad, next.isEnabled());
        }
        // A lowercase x is accepted as the last character.
        number.setText("11010119900307123x");
        assertTrue(next.isEnabled());
        // A name of only whitespace disables Next again even with a valid number.
        name.setText(" ");
        assertFalse(next.isEnabled());
        name.setText("王五");
        click(next);

        // the picker left without a choice: nothing is uploaded
        IdentityAuthStepFirstFragment second = last(profile, IdentityAuthStepFirstFragment.class);
        click(second.getView().findViewById(R.id.iv_card_a));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        host.settle();
        Activity picker = host.top();
        picker.finish();
        // A cancelled result with no data intent, as when the user leaves the picker without
        // choosing.
        shadowOf(profile).receiveResult(picker.getIntent(), Activity.RESULT_CANCELED, null);
        host.settle();
        assertEquals("未选择照片", ShadowToast.getTextOfLatestToast());
        // The cancelled pick uploads nothing, so the photo step stays incomplete.
        assertFalse(second.getView().findViewById(R.id.btn_next).isEnabled());
    }

    // ---------------------------------------------------------------- helpers

    /** A tap, and the app settles (so a tap right after is not taken for a double tap). */
    void click(View view) {
        view.performClick();
        // Settling after every tap keeps consecutive taps apart in the app's timing.
        host.settle();
    }

    /** Puts a small picture in the device's shared Pictures folder, where the picker looks. */
    static void picture(String name) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // A 40 by 30 solid-colour PNG; only the file name matters to the tests, never the pixels.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Taps the view, chooses 相册 on the sheet, taps the file in the picker and hands its result back. */
    static void pickPhoto(AppHost host, Activity caller, View view, String file) {
        view.performClick();
        host.settle();
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "相册");
        host.settle();
        choose(host, caller, file);
    }

    /** Taps the named file in the picker on top and gives its result to the caller, as Android does. */
    static void choose(AppHost host, Activity caller, String file) {
        host.settle();
        Activity picker = host.top();
        ListView list = find(picker.getWindow().getDecorView(), ListView.class);
        // -1 marks the file as not offered; if names repeat, the last match wins.
        int position = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (file.equals(list.getAdapter().getItem(i))) position = i;
        assertTrue(file + " offered", position >= 0);
        // Clicking the row must make the picker set its result and finish, which the next
        // assertion checks.
        list.performItemClick(null, position, position);
        assertTrue(picker.isFinishing());
        // Passes the picker's own result code and intent to the caller, standing in for the
        // delivery Android performs when a started activity finishes.
        shadowOf(caller).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        host.settle();
    }

    static void clickText(View root, String text) {
        // Fails with the wanted text as message when nothing matches, rather than with a null
        // pointer.
        View view = findText(root, text);
        assertNotNull(text, view);
        view.performClick();
    }

    static View findText(View root, String text) {
        // Depth-first in child order; the first view whose whole text equals the argument wins, so
        // partial matches never count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> cls) {
        // The root itself is checked first, then children depth-first; the first instance found is
        // returned, or null if none.
        if (cls.isInstance(root)) return (T) root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), cls);
                if (found != null) return found;
            }
        return null;
    }

    static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> out = new java.util.ArrayList<>();
        // Uses the most recently shown dialog, so a test must read it before another dialog opens.
        collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Collects every TextView's text, buttons included since Button extends TextView, in
        // depth-first order.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The last fragment of the class in the activity that is still added, or null. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T last(Activity activity, Class<T> cls) {
        T found = null;
        // Keeps overwriting, so the last match in AppHost.all's order wins; fragments being
        // removed are skipped so a page on its way out doesn't count.
        for (Fragment f : AppHost.all(activity))
            if (cls.isInstance(f) && f.isAdded() && !f.isRemoving()) found = (T) f;
        return found;
    }

    static String text(Fragment fragment, int id) {
        // Assumes the fragment has a view and the id names a TextView in it; otherwise this
        // throws.
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    /** The server's own record of the account with this phone number. */
    static Object serverUser(String phone) {
        // Reads the server's private users map by reflection, matches each record's phone field
        // and throws IllegalStateException naming the phone when none matches.
        Map<Integer, ?> users = ReflectionHelpers.getField(server, "users");
        for (Object u : users.values())
            if (phone.equals(ReflectionHelpers.getField(u, "phone"))) return u;
        throw new IllegalStateException(phone);
    }
}
