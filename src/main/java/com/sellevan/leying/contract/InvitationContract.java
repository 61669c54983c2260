/*
 * Pairs a View that exposes its Activity and receives either an invitation URL String or an
 * Exception with a Presenter for requesting the invitation and sharing.
 */
package com.sellevan.leying.contract;

import android.app.Activity;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * InvitationContract
 */

public interface InvitationContract {

    interface View extends BaseView {
        Activity getCurrentActivity();
        void onInvitationSuccess(String url);
        void onInvitationFailed(Exception e);
    }

    interface Presenter extends  BasePresenter<View> {
        void requestInvitation();
        /**
         * Takes a Umeng SHARE_MEDIA platform constant plus a title and a key String.
         */
        void gotoShare(SHARE_MEDIA snsPlatform, String title, String key);
    }
}
