/*
 * Checks the app's first and second starts. On the first, the splash leads to the guide, whose
 * enter button on its last page opens home with three pages holding IndexFragment,
 * ChatListFragment and PersonalFragment. Home warns on the first back press and finishes on the
 * second. A second splash launch then goes straight to home, so getting through the guide changes
 * where the splash leads.
 */
package com.sellevan.leying;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.sellevan.leying.activity.GuideActivity;
import com.sellevan.leying.activity.HomeActivity;
import com.sellevan.leying.activity.SplashActivity;
import com.sellevan.leying.fragment.ChatListFragment;
import com.sellevan.leying.fragment.IndexFragment;
import com.sellevan.leying.fragment.PersonalFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void firstStartShowsTheGuideThenHomeWithItsTabs_nextStartLandsOnHome() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YingHongApplication);

        // No settle is needed here: the guide is already on top right after launch.
        host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        Activity guide = host.top();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pages = guide.findViewById(R.id.guide_viewpager);
        // The enter button is on the last page, so the pager jumps to index count minus 1, for
        // example 2 when there are 3 pages.
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        host.settle();
        guide.findViewById(R.id.btn_guide_enter).performClick();
        host.settle();

        HomeActivity home = (HomeActivity) host.top();
        SmartTabLayout tabs = home.findViewById(R.id.home_tab);
        assertEquals(3, ((ViewPager) home.findViewById(R.id.home_view_pager)).getAdapter().getCount());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IndexFragment));
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatListFragment));
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PersonalFragment));
        // logged out: the not-signed dot shows on the personal tab
        assertEquals(View.VISIBLE, tabs.getTabAt(2).findViewById(R.id.item_tips).getVisibility());

        // one back press only warns; a second one within two seconds leaves
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // The second press comes at once, well within the two seconds, so home finishes.
        home.onBackPressed();
        assertTrue(home.isFinishing());

        // Launching the splash again, it skips the guide now that the guide has been passed.
        host.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        assertTrue(host.top() instanceof HomeActivity);
    }
}
