/*
 * Lists Artist rows for one of three types: follow (1), fans (2) or black (3). The type is read
 * from the arguments in onCreate and then picks the adapter, the empty message, the request filter
 * and what taps do. A row tap opens a profile screen. A child-button tap calls the presenter's
 * cancelBlack or followUnfollow with the row position. The presenter answers through onCancelBlack
 * or onFollowSuccess, which remove or refresh that row using the position it gets back.
 */
package com.sellevan.leying.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ChatMoreProfileActivity;
import com.sellevan.leying.adapter.BlackListAdapter;
import com.sellevan.leying.adapter.FollowFansAdapter;
import com.sellevan.leying.contract.FollowFansListContract;
import com.sellevan.leying.http.model.HttpParams;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.presenter.FollowFansListPresenter;

public class FollowFansListFragment extends BaseListFragment<Artist, BaseViewHolder, FollowFansListPresenter> implements FollowFansListContract.View, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Defaults to TYPE_FOLLOW when no arguments are given.
     */
    private int currentType = 1;

    public static FollowFansListFragment newInstance(int type) {
        FollowFansListFragment fragment = new FollowFansListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The type is set before super.onCreate runs, so it is already in place for anything the
        // base class does during onCreate.
        if (getArguments() != null) {
            currentType = getArguments().getInt("type", FollowFansBlackFragment.TYPE_FOLLOW);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        // The empty layout is set before super.initViews, and the message is applied after it.
        setEmptyViews(R.layout.view_empty_follow_fans);
        super.initViews();

        if (currentType == 1) {
            setEmptyMessage("暂无关注的人");
        } else if (currentType == 2) {
            setEmptyMessage("暂无粉丝");
        } else if (currentType == 3) {
            setEmptyMessage("暂无拉黑的人");
            // Only the black list registers this fragment here; initEventAndData also registers a
            // listener, for every type.
            setOnItemChildClickListener(this);
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked row is read from the adapter's data at the tapped index.
                Artist artist = (Artist) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                // The position travels in the bundle so onFollowSuccess can find which row to
                // update.
                bundle.putInt("position", position);
                if (currentType == FollowFansBlackFragment.TYPE_BLACK) {
                    mPresenter.cancelBlack(artist.id, position);
                } else {
                    // Sends the inverse of the current flag, so a followed artist is unfollowed
                    // and the other way round.
                    mPresenter.followUnfollow(artist.id, artist.nicename, !artist.isFollow, bundle);
                }
            }
        });
    }

    @Override
    protected BaseQuickAdapter<Artist, BaseViewHolder> getAdapter() {
        if (currentType == FollowFansBlackFragment.TYPE_BLACK) {
            return new BlackListAdapter();
        } else {
            return new FollowFansAdapter();
        }
    }

    @Override
    protected HttpParams getFilter() {
        HttpParams params = new HttpParams();
        // Only the follow list sends "1"; fans and black both send "2".
        params.put("type", currentType == FollowFansBlackFragment.TYPE_FOLLOW ? "1" : "2");
        return params;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // An index outside the data, such as -1 or size, returns without doing anything.
        if (adapter.getData().size() <= position || position < 0) {
            return;
        }
        Artist artist = (Artist) adapter.getData().get(position);
        if (currentType != FollowFansBlackFragment.TYPE_BLACK) {
            // Request code 9 is the one checked in onActivityResult; request code 10 for the
            // black-list profile screen gets no handling here.
            startActivityForResult(ArtistActivity.getCallIntent(mContext, artist.id), 9);
        } else {
            startActivityForResult(ChatMoreProfileActivity.getCallIntent(mContext, artist.id, null), 10);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            showToast("完成查看 ... 需要做操作");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getCurrentType() {
        return currentType;
    }

    @Override
    public void onFollowSuccess(boolean isFollow, Bundle bundle) {
        // Without the bundle there is no position to act on, so the callback is ignored.
        if (bundle == null) {
            return;
        }
        if (currentType == FollowFansBlackFragment.TYPE_FOLLOW) {
            // In the follow list a successful toggle removes the row, using -1 when the bundle has
            // no position.
            removeItem(bundle.getInt("position", -1));
        } else if (currentType == FollowFansBlackFragment.TYPE_FANS) {
            int position = bundle.getInt("position", -1);
            // The position is checked against the current data, since rows may have changed while
            // the request was in flight.
            if (position < 0 || getCurrentAdapter().getData().size() <= position) {
                return;
            }
            getData(position).isFollow = isFollow;
            // The adapter counts header rows, so with 1 header the data at position 2 is adapter
            // item 3.
            getCurrentAdapter().notifyItemChanged(getCurrentAdapter().getHeaderLayoutCount() + position);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_delete) {
            if (adapter.getData().size() <= position || position < 0) {
                return;
            }
            // TODO: 应该删除了 ...
            showToast("应该删除了 ...");
        }
    }

    @Override
    public void onCancelBlack(int position) {
        // The position sent with cancelBlack comes back here, and that row is removed.
        removeItem(position);
    }
}
