/*
 * Host screen for browsing artists: it sets the toolbar title and a search button, then fills a
 * tab strip and ViewPager with seven ArtistListFragment pages, one per category. Each page
 * receives the same empty-list message. No data is loaded here, so initEventAndData is
 * intentionally empty and each page does its own loading.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistSearchActivity;
import com.sellevan.leying.adapter.ArtistListPagerAdapter;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;

import java.util.ArrayList;
import java.util.List;

public class ArtistListHostFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tab_strip)
    NavigationTabStrip tabStrip;

    /**
     * The order must match the titles passed to tabStrip.setTitles, since the strip labels pages
     * by index.
     */
    private List<ArtistListFragment> fragments;
    private ArtistListPagerAdapter pagerAdapter;

    public static ArtistListHostFragment newInstance(Bundle bundle) {
        final ArtistListHostFragment fragment = new ArtistListHostFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_artist_list_host;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        setTopbarTitle("艺人");
        // The search button opens a separate search activity rather than filtering these pages in
        // place.
        setTopbarRight(R.mipmap.ic_index_search, view -> startSearch());

        fragments = new ArrayList<>();
        fragments.add(ArtistListFragment.newInstance("全部"));
        fragments.add(ArtistListFragment.newInstance("模特"));
        fragments.add(ArtistListFragment.newInstance("演员"));
        fragments.add(ArtistListFragment.newInstance("歌舞"));
        fragments.add(ArtistListFragment.newInstance("礼仪"));
        fragments.add(ArtistListFragment.newInstance("网红"));
        fragments.add(ArtistListFragment.newInstance("其他"));

        pagerAdapter = new ArtistListPagerAdapter(getChildFragmentManager(), fragments);
        // A limit of 100 exceeds the seven pages, so every page stays alive and keeps its loaded
        // list when the user switches tabs.
        viewPager.setOffscreenPageLimit(100);
        viewPager.setAdapter(pagerAdapter);
        tabStrip.setTitles("全部", "模特", "演员", "歌舞", "礼仪", "网红", "其他");
        tabStrip.setViewPager(viewPager);

        // Every page gets the same empty-list message once it has been created.
        for (int i = 0; i < fragments.size(); i++) {
            fragments.get(i).setEmptyMessage("暂无艺人");
        }
    }

    @Override
    protected void initEventAndData() {

    }

    private void startSearch() {
        startActivity(ArtistSearchActivity.getCallIntent(mContext));
    }
}
