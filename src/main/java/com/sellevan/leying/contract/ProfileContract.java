/*
 * Pairs a View and a Presenter covering profile loading, avatar picking and upload, and saving
 * gender; the View exposes its SupportFragment and receives an Artist on load or an Exception on
 * failure.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.presenter.BasePresenter;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * ProfileContract
 */

public interface ProfileContract {

    interface View extends BaseView {
        void onAvatarUpload(String avatar);
        void onGenderSave();
        void onProfileLoadSuccess(Artist artist);
        void onProfileLoadFailed(Exception e);
        SupportFragment getCurrentFragment();
    }

    interface Presenter extends BasePresenter<View> {
        void requestProfile();
        void uploadAvatar(String path);
        /**
         * Takes gender as a plain int.
         */
        void saveGender(int gender);
        void pickAvatar(boolean showCrop);
    }
}
