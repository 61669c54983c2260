/*
 * Pairs a View and a Presenter in which requestPhoto and onPhotoFinished both carry an int
 * inputId, so one View can tell which of several photo inputs a returned image path belongs to.
 */
package com.sellevan.leying.contract;

import android.content.Intent;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * IdentityAuthStepContract
 */

public interface IdentityAuthStepContract {

    interface View extends BaseView {
        SupportFragment getCurrentFragment();
        void onPhotoFinished(int inputId, String imagePath);
        void onSubmitSuccess();
    }

    interface Presenter extends BasePresenter<View> {
        void checkAuthStatus();

        /**
         * Takes the name, id number and three photos as separate Strings in the fixed order front,
         * back, handheld; a swap at a call site would still compile.
         */
        void submitData(String name, String idNumber, String frontPhoto, String backPhoto,
                        String handheldPhoto);

        void requestPhoto(int inputId);

        void parsePhoto(int requestCode, int resultCode, Intent data);
    }
}
