/*
 * Lists the artists tied to one announcement, filtered by a status string. Loading, paging and
 * adapter attachment are left to BaseListFragment, and this class supplies the adapter, the
 * request filter and the click handling. The "status" and "AnnouncementID" arguments are read in
 * initViews before the base setup runs, because getAdapter and getFilter both use them. getFilter
 * sends them with the current user's auth params as "status" and "id". Row taps, photo taps and
 * view-more all go to viewArtist, which parses the artist's memberid string into an int.
 */
package com.sellevan.leying.fragment;

import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sellevan.leying.activity.ArtistActivity;
import com.sellevan.leying.activity.ArtistCenterActivity;
import com.sellevan.leying.adapter.ArtistListAdapterForEmployment;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.http.model.HttpParams;
import com.sellevan.leying.listener.ArtistListPhotoListener;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.presenter.ArtistListPresenterForEmployment;

import java.util.List;

public class ChooseEmployFragment extends BaseListFragment<Artist, BaseViewHolder, ArtistListPresenterForEmployment> {
    private String status;
    private String AnnouncementID;
    private ArtistListAdapterForEmployment currentAdapter;

    public static ChooseEmployFragment newInstance(String status, String AnnouncementID) {
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("AnnouncementID", AnnouncementID);
        ChooseEmployFragment fragment = new ChooseEmployFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // getAdapter and getFilter read status and AnnouncementID, so they are set before
        // super.initViews runs. Without arguments both stay null.
        if (getArguments() != null) {
            status = getArguments().getString("status");
            AnnouncementID = getArguments().getString("AnnouncementID");
        }
        super.initViews();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // currentAdapter is assigned only in getAdapter, so this needs that call to have happened
        // during the base setup above.
        currentAdapter.setPhotoClickListener(new ArtistListPhotoListener() {
            @Override
            public void onPhotoClicked(Artist artist, PhotoVideoModel content, List<PhotoVideoModel> allMedia) {
                // Integer.parseInt throws NumberFormatException if memberid is not a decimal
                // integer, and this applies to every path into viewArtist here.
                viewArtist(Integer.parseInt(artist.memberid));
            }

            @Override
            public void onViewMore(Artist artist) {
                viewArtist(Integer.parseInt(artist.memberid));
            }
        });
    }

    // Opens the own artist center for the logged-in user, otherwise the public artist page
    private void viewArtist(int id) {
        startActivity(Auth.getInstance().getCurrentUserId() == id ? ArtistCenterActivity.getCallIntent(mContext) : ArtistActivity.getCallIntent(mContext, id));
    }

    @Override
    protected BaseQuickAdapter<Artist, BaseViewHolder> getAdapter() {
        // The adapter receives the announcement id and status along with the context.
        currentAdapter = new ArtistListAdapterForEmployment(AnnouncementID, mContext, status);
        return currentAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        viewArtist(Integer.parseInt(((Artist) adapter.getData().get(position)).memberid));
    }

    @Override
    protected HttpParams getFilter() {
        HttpParams httpParams = new HttpParams();
        // The user's auth params are added first, then the status and the announcement id under
        // the key "id".
        httpParams.put(Auth.getInstance().getHttpAuthParams());
        httpParams.put("status", status);
        httpParams.put("id", AnnouncementID);
        return httpParams;
    }

    @Override
    protected void initInject() {
        getFragmentComponent().inject(this);
    }

}
