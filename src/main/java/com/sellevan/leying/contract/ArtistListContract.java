/*
 * List contract for Artist items that adds following from a row. selectedRow travels in both
 * followUnfollow and onFollowSuccess, so the view can match the result to the row it came from.
 */
package com.sellevan.leying.contract;

import android.os.Bundle;

import com.sellevan.leying.model.Artist;

/**
 * Title: ArtistListContract
 */
public interface ArtistListContract {
    interface View extends BaseListContract.View<Artist> {
        void onFollowSuccess(boolean follow, Bundle selectedRow);
    }

    interface Presenter extends BaseListContract.Presenter<View> {
        /**
         * @param selectedRow 用于记录follow按钮的位置
         */
        void followUnfollow(int artistId, String artistName, boolean follow, Bundle selectedRow);
    }
}
