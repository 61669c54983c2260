/*
 * Hosts an artist list for a search keyword taken from the arguments. initViews sets the toolbar
 * title from the keyword and loads an ArtistListFragment, with its own empty-result message, into
 * the container. The presenter is an EmptyPresenter and initEventAndData does nothing, so all the
 * setup happens in initViews.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;

import com.sellevan.leying.R;
import com.sellevan.leying.contract.EmptyContract;
import com.sellevan.leying.presenter.EmptyPresenter;
import com.sellevan.leying.utils.StringUtils;

public class ArtistSearchListHostFragment extends ToolbarBaseFragment<EmptyPresenter> implements EmptyContract.View {

    public static ArtistSearchListHostFragment newInstance(Bundle args) {
        ArtistSearchListHostFragment fragment = new ArtistSearchListHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void initViews() {
        String keyword = null;
        if (getArguments() != null) {
            keyword = getArguments().getString("keyword");
        }

        // When the keyword is reported empty, for example because no arguments were set, the
        // generic search title is shown; the keyword itself, even if null, is still passed to the
        // list below.
        String title = StringUtils.isEmpty(keyword) ? "搜索" : keyword;
        setTopbarTitle(title);

        ArtistListFragment fragment = ArtistListFragment.newInstance(keyword, false, true);
        fragment.setEmptyMessage("暂无结果, 换个词试试");
        loadRootFragment(R.id.fragment_container, fragment);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photoer_list_host;
    }
}
