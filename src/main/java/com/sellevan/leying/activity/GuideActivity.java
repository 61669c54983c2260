/*
 * Shows three static guide pages in a ViewPager, each built from the title and description at the
 * same index of TITLES and DESCRIPTIONS, under a page counter and an enter button. Each page
 * change calls showPage, which updates the counter and reveals the button on the last page. The
 * button opens HomeActivity and closes the guide.
 */
package com.sellevan.leying.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.sellevan.leying.R;

/**
 * 当前版本第一次启动时的引导页, 最后一页进入首页
 */
public class GuideActivity extends NoMVPBaseActivity {

    private static final String[] TITLES = {"海量通告", "优质艺人", "即时沟通"};
    /**
     * Must keep the same length as TITLES: the adapter counts TITLES but indexes both arrays by
     * position.
     */
    private static final String[] DESCRIPTIONS = {
            "新鲜靠谱的通告, 一键报名",
            "模特、演员、网红、摄影师, 发现并关注",
            "私聊、群聊、送礼物, 合作更简单"
    };

    private ViewPager viewPager;
    private Button btnEnter;
    private TextView tvIndex;

    @Override
    protected int getContextViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        viewPager = findViewById(R.id.guide_viewpager);
        btnEnter = findViewById(R.id.btn_guide_enter);
        tvIndex = findViewById(R.id.tv_guide_index);

        viewPager.setAdapter(new GuidePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Home opens with the same fade-scale entry as from the splash, and the guide closes.
        btnEnter.setOnClickListener(v -> startActivity(new Intent(mContext, HomeActivity.class), true,
                R.anim.activity_fade_scale_enter, R.anim.slide_still));
        // The listener fires only on page changes, so the first page's counter and button state
        // are set here by hand.
        showPage(0);
    }

    /**
     * The enter button shows only on the last page.
     */
    private void showPage(int position) {
        // Position is zero-based: page 0 shows 1/3 and page 2 shows 3/3.
        tvIndex.setText((position + 1) + "/" + TITLES.length);
        // INVISIBLE rather than GONE keeps the button's space, so the layout doesn't shift on the
        // last page.
        btnEnter.setVisibility(position == TITLES.length - 1 ? View.VISIBLE : View.INVISIBLE);
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext())
                    .inflate(R.layout.item_guide_page, container, false);
            ((TextView) page.findViewById(R.id.tv_guide_title)).setText(TITLES[position]);
            ((TextView) page.findViewById(R.id.tv_guide_desc)).setText(DESCRIPTIONS[position]);
            // The page is inflated without attaching, added here, and returned as its own key,
            // which isViewFromObject compares by identity.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
