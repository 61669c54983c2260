/*
 * Hosts a single ArtistListFragment under a toolbar titled for photographers, with a search icon
 * that opens ArtistSearchActivity. initViews sets up the toolbar, builds the child list with its
 * empty message and loads it into fragment_container. The host has no data of its own, so
 * initEventAndData is empty.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistSearchActivity;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;

/**
 * @description: 摄影师列表host
 **/
public class PhotoerListHostFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {

    /**
     * Stores the given bundle as the fragment's arguments; nothing in this class reads them back.
     */
    public static PhotoerListHostFragment newInstance(Bundle args) {
        PhotoerListHostFragment fragment = new PhotoerListHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photoer_list_host;
    }

    @Override
    protected void initInject() {getFragmentComponent().inject(this);}

    @Override
    protected void initEventAndData() {

    }

    @Override
    protected void initViews() {
        setTopbarTitle("摄影师");
        setTopbarRight(R.mipmap.ic_index_search, v -> startSearch());

        // The empty message is set before loading, so it is in place when the child first shows.
        ArtistListFragment subFragment = ArtistListFragment.newInstance("摄影师", true);
        subFragment.setEmptyMessage("暂无摄影师");
        loadRootFragment(R.id.fragment_container, subFragment);
    }

    private void startSearch() {
        startActivity(ArtistSearchActivity.getCallIntent(mContext));
    }
}
