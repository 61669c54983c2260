/*
 * Declares a paired View and Presenter, with the Presenter bound to this View through
 * BasePresenter<View>; every Presenter method returns void, so outcomes can reach the View only
 * through its callbacks.
 */
package com.sellevan.leying.contract;

import android.content.Intent;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.Authentication;
import com.sellevan.leying.presenter.BasePresenter;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * CompanyAuthContract
 */

public interface CompanyAuthContract {

    interface View extends BaseView {
        void onCheckFinished(Authentication authentication);
        SupportFragment getCurrentFragment();
        void onPhotoFinished(String imagePath);
        void onSubmitSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void checkAuthStatus();
        void submitData(String json);
        void requestPhoto();

        /**
         * Takes the requestCode, resultCode and Intent in the same shape as an Android activity
         * result, so that result can be forwarded as is.
         */
        void parsePhoto(int requestCode, int resultCode, Intent data);
    }
}
