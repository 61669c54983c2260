/*
 * Pairs a View that exposes its Activity and receives onSocialBind with a Presenter that requests
 * auth or unbinds, both keyed by the same int type.
 */
package com.sellevan.leying.contract;

import android.app.Activity;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * SocialContract
 */

public interface SocialContract {

    interface View extends BaseView {
        Activity getCurrentActivity();

        void onSocialBind(int type, boolean isWechat);
    }

    interface Presenter extends BasePresenter<View> {
        void requestSocialAuth(int type);

        void unbindSocial(int type);
    }
}
