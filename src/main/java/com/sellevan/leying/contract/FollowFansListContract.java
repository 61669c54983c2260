/*
 * Specializes BaseListContract for Artist items, adding a follow toggle and a cancelBlack action
 * to the Presenter, with matching View callbacks onFollowSuccess and onCancelBlack.
 */
package com.sellevan.leying.contract;

import android.os.Bundle;

import com.sellevan.leying.model.Artist;

/**
 * FollowFansListContract
 */

public interface FollowFansListContract {

    interface View extends com.sellevan.leying.contract.BaseListContract.View<Artist> {
        void onFollowSuccess(boolean isFollowed, Bundle data);

        int getCurrentType();

        void onCancelBlack(int position);
    }

    interface Presenter extends com.sellevan.leying.contract.BaseListContract.Presenter<View> {
        void followUnfollow(int position, String artistId, boolean isFollow, Bundle data);

        /**
         * Takes a position and an int type, but onCancelBlack receives only the position.
         */
        void cancelBlack(int position, int type);
    }


}
