/*
 * Pairs a View and a Presenter whose View receives three lists in one callback (banners, artists
 * and announcements) or an Exception, plus a follow outcome through onFollowSuccess.
 */
package com.sellevan.leying.contract;

import android.os.Bundle;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.IndexArtist;
import com.sellevan.leying.model.IndexBanner;
import com.sellevan.leying.presenter.BasePresenter;

import java.util.List;

/**
 * IndexFragmentContract
 */

public interface IndexFragmentContract {

    interface View extends BaseView {
        /**
         * Delivers all three lists in one call, so the View gets them together rather than through
         * separate loads.
         */
        void onDataLoadFinished(List<IndexBanner> indexBannerList,
                                List<IndexArtist> indexArtistList,
                                List<Announcement> announcementList);
        void onDataLoadFailed(Exception e);
        void onFollowSuccess(boolean isFollowed, Bundle data);
    }

    interface Presenter extends BasePresenter<View> {
        void requestData();
        void onBannerClicked(IndexBanner indexBanner);
        /**
         * Has the same parameter shape as the follow action in FollowFansListContract: position,
         * artist id, target state and a Bundle.
         */
        void followUnfollow(int position, String artistId, boolean isFollow, Bundle data);
    }
}
