/*
 * Shows two favorites lists as swipeable pages under a two-button radio header, and keeps the
 * pager and the radio selection in step. The fragment list must be filled in initVariables before
 * findViewsById builds the pager adapter from it. Page changes reach onPageSelected through the
 * underline indicator and check the matching radio button. Radio taps reach onCheckedChanged and
 * move the pager. A flag set around programmatic checks stops the two listeners from driving each
 * other.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.tornerio.frame.adapter.ViewPagerFragmentAdapter;
import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseActivity;
import com.sellevan.leying.fragment.FavoriteAnnouncementFragment;
import com.sellevan.leying.fragment.FavoriteLeyingFragment;
import com.viewpagerindicator.UnderlinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class FavoriteActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private RadioGroup radioGroup;

    /**
     * True only while onPageSelected is checking a radio button, so onCheckedChanged can tell a
     * pager-driven change from a user tap.
     */
    private boolean radioCheckedByPagerSelected = false;

    /**
     * Page index equals list position: 0 is FavoriteAnnouncementFragment and 1 is
     * FavoriteLeyingFragment, and both listeners hard-code these indexes.
     */
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    public void initVariables(Intent intent) {
        super.initVariables(intent);
        fragments.add(new FavoriteAnnouncementFragment());
        fragments.add(new FavoriteLeyingFragment());
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_favorite;
    }

    @Override
    public void setContentViewsData(View contentView, Intent intent) {
        setActionBarUseBackButton("我的收藏");
    }

    @Override
    public void findViewsById(View contentView) {
        viewPager = (ViewPager) findView(contentView, R.id.pager);
        UnderlinePageIndicator mIndicator = (UnderlinePageIndicator) findView(contentView, R.id.indicator);
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments);
        // With only two pages, a limit of 2 keeps both fragments alive while the user swipes back
        // and forth.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        mIndicator.setViewPager(viewPager);
        // The listener goes on the indicator, not the pager, because setViewPager makes the
        // indicator the pager's page-change listener and it forwards the events here.
        mIndicator.setOnPageChangeListener(this);

        radioGroup = (RadioGroup) findView(contentView, R.id.title_layout);
        radioGroup.setOnCheckedChangeListener(this);

        viewPager.setCurrentItem(0);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Skipped when onPageSelected triggered the check, since the pager is already on the right
        // page.
        if (!radioCheckedByPagerSelected) {
            switch (checkedId) {
                case R.id.textview_title_user:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.textview_title_leying:
                    viewPager.setCurrentItem(1);
                    break;
            }
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // RadioGroup.check fires onCheckedChanged synchronously, so the flag must be raised before
        // the call and cleared after it.
        radioCheckedByPagerSelected = true;
        switch (position) {
            case 0:
                radioGroup.check(R.id.textview_title_user);
                break;
            case 1:
                radioGroup.check(R.id.textview_title_leying);
                break;
        }
        radioCheckedByPagerSelected = false;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
