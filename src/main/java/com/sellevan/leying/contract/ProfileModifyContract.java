/*
 * Pairs a View and a Presenter with one generic save, saveProfile, which takes an int profileType
 * and a String value, and a single success callback with no data.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * ProfileModifyContract
 */

public interface ProfileModifyContract {

    interface View extends BaseView {
        void onProfileSaveSuccess();
        SupportFragment getCurrentFragment();
    }

    interface Presenter extends BasePresenter<View> {
        void saveProfile(int profileType, String value);
    }
}
