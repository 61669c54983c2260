/*
 * Contract for an artist center page. requestProfile takes no id and answers with
 * onProfileLoadSuccess or onProfileLoadFailed, onShare takes a SHARE_MEDIA target, and the view
 * exposes its Activity.
 */
package com.sellevan.leying.contract;

import android.app.Activity;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.presenter.BasePresenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Title: ArtistCenterContract
 */
public interface ArtistCenterContract {
    interface View extends BaseView {
        Activity getCurrentActivity();

        void onProfileLoadSuccess(Artist artist);

        void onProfileLoadFailed(Exception e);
    }

    interface Presenter extends BasePresenter<View> {
        void requestProfile();

        void onShare(SHARE_MEDIA shareMedia);
    }
}
