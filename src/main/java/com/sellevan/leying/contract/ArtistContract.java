/*
 * Contract for an artist detail screen. The presenter loads the artist, counts a click, follows or
 * unfollows, opens chat and shares. The view gets the Artist or the load error and the new follow
 * state, and it supplies its Activity.
 */
package com.sellevan.leying.contract;

import android.app.Activity;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.presenter.BasePresenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Title: ArtistContract
 */
public interface ArtistContract {
    interface View extends BaseView {
        void onArtistLoadSuccess(Artist artist);

        void onArtistLoadFailed(Exception e);

        void onFollowSuccess(boolean follow);

        Activity getCurrentActivity();
    }

    interface Presenter extends BasePresenter<View> {
        void addClickedCount(int artistId);

        /**
         * Three overloads let a caller name the artist by id and name, by id alone, or by name
         * alone.
         */
        void requestArtist(int artistId, String artistName);

        void requestArtist(int artistId);

        void requestArtist(String artistName);

        void followUnfollow(int artistId, String artistName, boolean follow);

        void chat(Artist artist);

        void showShare(SHARE_MEDIA shareMedia, Artist artist);
    }
}
