/*
 * Drives the daily sign-in and bounty-task screens end to end under Robolectric: each test
 * launches activities through the shared host, clicks views and reads the resulting titles, toasts
 * and list rows. Server state carries from one test to the next, so later tests build on earlier
 * ones (d expects no open tasks after c finished one task and closed the other). Every interaction
 * goes through click, which settles the host afterwards so queued work is done before any
 * assertion. The helpers row and toast find a task row by its name prefix and gather the texts of
 * the latest toast's own view, and returnResult hands a finished activity's result back to its
 * caller.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.activity.HomeActivity;
import com.sellevan.leying.activity.RewardAcceptActivity;
import com.sellevan.leying.activity.RewardActivity;
import com.sellevan.leying.activity.SignActivity;
import com.sellevan.leying.dialog.ShareDialog;
import com.sellevan.leying.fragment.ArtistCenterFragment;
import com.sellevan.leying.fragment.PersonalFragment;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static com.sellevan.leying.ArtistCenterJobsTest.item;
import static com.sellevan.leying.ArtistCenterJobsTest.signedAsApp;
import static com.sellevan.leying.IdentityJobsTest.clickText;
import static com.sellevan.leying.IdentityJobsTest.last;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Name order matters here: the server's artists count for the sign-in's card mode, so the test
 * with fewer than nine artists runs before the one that registers nine.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SignRewardJobsTest extends AppTest {

    @Test
    public void a_dailySignIn_fewerThanNineArtists_oneButton_onceADay() throws IOException {
        // Logging in first gives the sign screen a session; f shows what the screen does without
        // one.
        login();
        SignActivity sign = host.launch(SignActivity.class, new Intent());
        settle();
        View page = sign.findViewById(R.id.container);
        // With fewer than nine artists on the server, only the single-button layout shows and the
        // card grid is gone.
        assertEquals(View.VISIBLE, page.findViewById(R.id.re_sign_no9).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.re_sign_yes9).getVisibility());
        assertEquals("点击签到按钮进行签到", ((TextView) page.findViewById(R.id.TV_sign_Title)).getText().toString());
        click(page.findViewById(R.id.re_sign_no9));
        // toast() lists texts in view order, so index 0 is the reward line and index 1 the streak
        // line; a first sign-in gives a streak of 1.
        assertTrue(toast().get(0).startsWith("获得"));
        assertEquals("已连续签到1天", toast().get(1));
        assertEquals("今日已签到", ((TextView) page.findViewById(R.id.TV_sign_Title)).getText().toString());
        assertFalse(page.findViewById(R.id.re_sign_no9).isClickable());

        // opened again the same day: signed, and the button stays locked
        SignActivity again = host.launch(SignActivity.class, new Intent());
        settle();
        assertEquals("今日已签到", ((TextView) again.findViewById(R.id.TV_sign_Title)).getText().toString());
        assertFalse(again.findViewById(R.id.re_sign_no9).isClickable());
    }

    @Test
    public void b_dailySignIn_nineCardDraw_andTheHomeTabDot() throws IOException {
        List<String> names = new ArrayList<>();
        // Each pass logs in again and turns that account into an artist named 艺人1 to 艺人9, so nine
        // artists exist when the loop ends.
        for (int i = 1; i <= 9; i++) {
            login();
            names.add("艺人" + i);
            signedAsApp("personal/update", "nicename", "艺人" + i, "identity", "yiren", "category", "模特");
        }
        login();
        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        settle();
        SmartTabLayout tabs = home.findViewById(R.id.home_tab);
        // Tab 2 is the personal tab; its dot shows while today's sign-in is still open.
        assertEquals(View.VISIBLE, tabs.getTabAt(2).findViewById(R.id.item_tips).getVisibility());
        click(last(home, PersonalFragment.class).getView().findViewById(R.id.personal_sign));

        // The sign entry starts SignActivity on top of home, and the cast fails if anything else
        // opened.
        SignActivity sign = (SignActivity) host.top();
        View page = sign.findViewById(R.id.container);
        assertEquals(View.VISIBLE, page.findViewById(R.id.re_sign_yes9).getVisibility());
        assertEquals("点击任意一名模特/摄影师获得随机奖励", ((TextView) page.findViewById(R.id.TV_sign_Title)).getText().toString());
        // The card names come from the registered artists; the name doubles as the failure
        // message.
        String first = ((TextView) page.findViewById(R.id.TV_artist_name_1)).getText().toString();
        assertTrue(first, names.contains(first));
        click(page.findViewById(R.id.img_sign_3));
        assertEquals("今日已签到", ((TextView) page.findViewById(R.id.TV_sign_Title)).getText().toString());
        assertTrue(toast().get(0).startsWith("获得"));
        // every card now shows its reward, and no second card can be drawn
        assertTrue(((TextView) page.findViewById(R.id.TV_reward_9)).getText().toString().endsWith("红币"));
        assertFalse(page.findViewById(R.id.img_sign_1).isEnabled());
        // a turned card opens that member's page
        click(page.findViewById(R.id.RLTV_1));
        assertTrue(host.top() instanceof ArtistActivity);
        host.top().finish();

        // Back finishes the sign screen with a result; Robolectric does not deliver it to home by
        // itself, so returnResult passes it on before the label is read.
        sign.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnResult(home, sign);
        assertEquals("已签到", ((TextView) last(home, PersonalFragment.class).getView().findViewById(R.id.tv_sign_person)).getText().toString());
        // Switching tabs makes home redraw the personal tab, and the dot must now be hidden.
        click(tabs.getTabAt(0));
        assertEquals(View.GONE, tabs.getTabAt(2).findViewById(R.id.item_tips).getVisibility());
        // signed today: the entry does nothing
        click(last(home, PersonalFragment.class).getView().findViewById(R.id.personal_sign));
        // home still on top means the entry started nothing.
        assertTrue(host.top() == home);
    }

    @Test
    public void c_myBountyTasks_finishOneAndCloseAnother() throws IOException {
        login();
        // Tasks are accepted straight through the server's API, each call taking a path followed
        // by key and value pairs.
        signedAsApp("task/acceptMoneyReward", "id", "1", "type", "accept");
        signedAsApp("task/acceptMoneyReward", "id", "2", "type", "accept");
        // the actor share had succeeded on a device with the platform's app (the stand-in has none)
        signedAsApp("task/playMoneyReward", "type", "actor");
        HomeActivity home = host.launch(HomeActivity.class, new Intent());
        settle();
        click(last(home, PersonalFragment.class).getView().findViewById(R.id.personal_reward));

        RewardActivity reward = (RewardActivity) host.top();
        RecyclerView open = reward.findViewById(R.id.reward_recyclerview);
        // Two open tasks, and the finished section stays hidden while nothing is finished.
        assertEquals(2, open.getAdapter().getItemCount());
        assertEquals(View.GONE, reward.findViewById(R.id.Linear_reward).getVisibility());
        View actor = row(open, "分享艺人");
        assertEquals("领奖", ((TextView) actor.findViewById(R.id.item_reward_button)).getText().toString());
        click(actor.findViewById(R.id.item_reward_button));
        // Claiming moves the row between lists: open goes from 2 to 1 and finished from 0 to 1.
        assertEquals("领奖成功, 获得10红币", toast().get(0));
        assertEquals(1, open.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, reward.findViewById(R.id.Linear_reward).getVisibility());
        assertEquals(1, ((RecyclerView) reward.findViewById(R.id.reward_recyclerviewfinish)).getAdapter().getItemCount());
        assertEquals("进行中", ((TextView) row(open, "分享通告").findViewById(R.id.item_reward_button)).getText().toString());

        // The delete button asks for confirmation first; clickText presses the dialog's confirm
        // button by its label, and the settle after it runs the close request.
        click(row(open, "分享通告").findViewById(R.id.item_reward_delete));
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle();
        assertEquals("任务已关闭", toast().get(0));
        assertEquals(0, open.getAdapter().getItemCount());
        // back on the screen, the list is the server's
        RewardActivity again = host.launch(RewardActivity.class, new Intent());
        settle();
        assertEquals(0, ((RecyclerView) again.findViewById(R.id.reward_recyclerview)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, again.findViewById(R.id.Linear_empty).getVisibility());
    }

    @Test
    public void d_takeNewBountyTasks() throws IOException {
        login();
        RewardActivity reward = host.launch(RewardActivity.class, new Intent());
        settle();
        // Nothing is open here because test c finished one task and closed the other.
        assertEquals(View.VISIBLE, reward.findViewById(R.id.Linear_empty).getVisibility());
        click(reward.findViewById(R.id.IGV_accept));

        RewardAcceptActivity accept = (RewardAcceptActivity) host.top();
        RecyclerView list = accept.findViewById(R.id.reward_recyclerview);
        // Three tasks are on offer.
        assertEquals(3, list.getAdapter().getItemCount());
        View invite = row(list, "邀请好友");
        TextView button = invite.findViewById(R.id.item_reward_button);
        assertEquals("领取", button.getText().toString());
        click(button);
        assertEquals("任务已接受", toast().get(0));
        assertEquals("进行中", ((TextView) row(list, "邀请好友").findViewById(R.id.item_reward_button)).getText().toString());
        // drawn again (scrolled away and back), the accepted task is still under way
        list.getAdapter().notifyDataSetChanged();
        assertEquals("进行中", ((TextView) row(list, "邀请好友").findViewById(R.id.item_reward_button)).getText().toString());

        // Back on the accept screen finishes it, and a new list screen must then show the accepted
        // task.
        host.back();
        assertTrue(accept.isFinishing());
        RewardActivity again = host.launch(RewardActivity.class, new Intent());
        settle();
        RecyclerView mine = again.findViewById(R.id.reward_recyclerview);
        assertEquals(1, mine.getAdapter().getItemCount());
        assertTrue(((TextView) item(mine, 0).findViewById(R.id.item_reward_name)).getText().toString().startsWith("邀请好友"));
    }

    @Test
    public void e_aShareCountsTowardATask_onlyWhenItSucceeds() throws IOException {
        login();
        signedAsApp("personal/update", "nicename", "小白", "identity", "yiren", "category", "演员");
        // Accepting task 2 gives the later row lookup an open share task to check.
        signedAsApp("task/acceptMoneyReward", "id", "2", "type", "accept");
        ArtistCenterActivity centre = host.launch(ArtistCenterActivity.class, new Intent());
        settle();
        ArtistCenterFragment page = last(centre, ArtistCenterFragment.class);
        click(centre.findViewById(R.id.topbar_right));
        // The share button sits in the fragment's private rightMenuPopup; ReflectionHelpers reads
        // that field and calls its getView(int) with the button's id.
        click(ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(page, "rightMenuPopup"), "getView",
                ReflectionHelpers.ClassParameter.from(int.class, R.id.btn_share)));
        click(last(centre, ShareDialog.class).getView().findViewById(R.id.qq_wrap));
        // clickOnItem(0) picks the first entry in the dialog's list.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        settle();
        // the stand-in has no QQ app: the share failed, so the task is still under way
        assertEquals("QQ 分享失败", ShadowToast.getTextOfLatestToast());
        RewardActivity reward = host.launch(RewardActivity.class, new Intent());
        settle();
        // row throws an AssertionError naming the title if the task row is gone.
        View actor = row(reward.findViewById(R.id.reward_recyclerview), "分享艺人");
        assertEquals("进行中", ((TextView) actor.findViewById(R.id.item_reward_button)).getText().toString());
    }

    @Test
    public void f_loggedOut_theSignInSaysToLogInAndClosesItsLoadingDialog() {
        // No login comes first: the screen opens a loading dialog, then finds no session.
        host.launch(SignActivity.class, new Intent());
        settle();
        assertTrue(ShadowToast.showedToast("请先登录"));
        // The latest dialog is the loading one, and it must have been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    // ---------------------------------------------------------------- helpers

    void settle() {
        // Runs the host's pending work so that posted callbacks and replies land before the next
        // check.
        host.settle();
    }

    void click(View view) {
        // performClick runs the listener at once, but the work it posts runs only in the settle
        // that follows.
        view.performClick();
        settle();
    }

    void returnResult(Activity caller, Activity finished) {
        // Precondition: the finished activity must already be finishing, or it has set no final
        // result.
        assertTrue(finished.isFinishing());
        // Gives the caller the finished activity's own intent, result code and result data, as if
        // it had returned normally.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        settle();
    }

    /** The row of a task list whose name starts with the title. */
    static View row(RecyclerView list, String title) {
        // Rows are checked in adapter order and the first match wins, so when two names share a
        // prefix the earlier row is returned.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = item(list, i);
            if (((TextView) row.findViewById(R.id.item_reward_name)).getText().toString().startsWith(title)) return row;
        }
        throw new AssertionError(title);
    }

    /** The texts of the latest toast's own view. */
    static List<String> toast() {
        // Reads the toast's view and not its plain text, because these toasts put their lines in a
        // custom layout.
        List<String> out = new ArrayList<>();
        collect(ShadowToast.getLatestToast().getView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Empty TextViews are skipped and children are walked depth first, so indices count only
        // shown texts in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }
}
