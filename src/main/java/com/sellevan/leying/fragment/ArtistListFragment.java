/*
 * Paged list of artists, filtered either by category or by search keyword, optionally limited to
 * photographers. It supplies the base list fragment with its adapter, header and request filter.
 * Tapping an item opens the artist's page, or the user's own center page when the ids match, and
 * in search mode also saves a search hint. A row's follow button sends a follow or unfollow
 * request that carries the row position in a payload, and onFollowSuccess uses that position to
 * update just that row.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.R;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.activity.AuthActivity;
import com.sellevan.leying.adapter.ArtistListAdapter;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ArtistListContract;
import com.sellevan.leying.http.model.HttpParams;
import com.sellevan.leying.listener.ArtistListPhotoListener;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.ArtistSearchHint;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.presenter.ArtistListPresenter;

import java.util.List;

public class ArtistListFragment extends BaseListFragment<Artist, BaseViewHolder, ArtistListPresenter> implements ArtistListContract.View {
    /**
     * Holds a category name or a search keyword, depending on isSearch.
     */
    private String currentKeyword = "";
    private boolean isPhotoer = false;
    private boolean isSearch = false;

    /**
     * Kept so the photo listener and onFollowSuccess can reach ArtistListAdapter; initEventAndData
     * dereferences it, so getAdapter must have run by then.
     */
    private ArtistListAdapter currentAdapter;

    public static ArtistListFragment newInstance(String keyword) {
        return newInstance(keyword, false, false);
    }

    public static ArtistListFragment newInstance(String keyword, boolean isPhotoer) {
        return newInstance(keyword, isPhotoer, false);
    }

    public static ArtistListFragment newInstance(String keyword, boolean isPhotoer, boolean isSearch) {
        Bundle args = new Bundle();
        // The keyword is stored under "category" in both modes; getFilter decides which request
        // key it becomes.
        args.putString("category", keyword);
        args.putBoolean("isPhotoer", isPhotoer);
        args.putBoolean("isSearch", isSearch);
        ArtistListFragment fragment = new ArtistListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BaseQuickAdapter<Artist, BaseViewHolder> getAdapter() {
        currentAdapter = new ArtistListAdapter();
        return currentAdapter;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            currentKeyword = getArguments().getString("category");
            isPhotoer = getArguments().getBoolean("isPhotoer", false);
            isSearch = getArguments().getBoolean("isSearch", false);
        }
        // The arguments are read before super.initViews so the fields already hold their values
        // when the base setup runs.
        super.initViews();
    }

    @Override protected void initEventAndData() {
        super.initEventAndData();

        setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Artist artist = (Artist) adapter.getData().get(position);
                Bundle payload = new Bundle();
                // The row position travels with the request so that the asynchronous reply can
                // find the row again.
                payload.putInt("position", position);
                if (Auth.getInstance().isLogin()) {
                    // Sends the negated flag: a followed artist gets an unfollow request.
                    mPresenter.followUnfollow(artist.id, artist.nicename, !artist.isFollow, payload);
                } else {
                    startActivity(AuthActivity.getCallIntent(mContext, 1));
                }
            }
        });

        currentAdapter.setPhotoClickListener(new ArtistListPhotoListener() {
            // Both a photo tap and "view more" open the artist's page rather than a photo viewer.
            @Override public void onPhotoClicked(Artist artist, PhotoVideoModel model, List<PhotoVideoModel> data) {
                viewArtist(artist.id);
            }

            @Override public void onViewMore(Artist artist) {
                viewArtist(artist.id);
            }
        });
    }

    @Override protected View getHeader() {
        // Inflated against the list's parent for layout params but not attached, so the base class
        // can add it as a header.
        return getLayoutInflater().inflate(R.layout.header_artist_list, (ViewGroup) recyclerView.getParent(), false);
    }

    @Override
    protected HttpParams getFilter() {
        HttpParams filter = new HttpParams();
        // Example: newInstance(k, true, true) produces keyword=k and isPhoto=1, while
        // newInstance(k) produces only category=k.
        if (isSearch) {
            filter.put("keyword", currentKeyword);
        } else {
            filter.put("category", currentKeyword);
        }
        if (isPhotoer) {
            filter.put("isPhoto", String.valueOf(1));
        }
        return filter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Artist artist = (Artist) adapter.getData().get(position);

        if (isSearch) {
            ArtistSearchHint.saveSearchHint(mContext, artist);
        }
        viewArtist(artist.id);
    }

    private void viewArtist(int artistId) {
        // Tapping your own entry opens your own center page instead of the public artist page.
        startActivity(Auth.getInstance().getCurrentUserId() == artistId
                ? ArtistCenterActivity.getCallIntent(mContext)
                : ArtistActivity.getCallIntent(mContext, artistId));
    }

    @Override
    public void onFollowSuccess(boolean isFollow, Bundle payload) {
        if (payload != null) {
            final int position = payload.getInt("position", -1);
            // Skips the update when the payload has no position (-1) or the position no longer
            // falls within the data.
            if (position >= 0 && currentAdapter.getData().size() > position) {
                ((Artist) currentAdapter.getData().get(position)).isFollow = isFollow;
                // Adapter positions include header views, so the data index is offset by the
                // header count; e.g. one header and data position 3 refresh adapter item 4.
                currentAdapter.notifyItemChanged(currentAdapter.getHeaderLayoutCount() + position);
            }
        }
    }
}
