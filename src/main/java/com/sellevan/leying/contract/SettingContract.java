/*
 * Pairs a View whose only callback is onCacheClear with a Presenter that mixes void requests with
 * two queries returning values.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * SettingContract
 */

public interface SettingContract {

    interface View extends BaseView {
        void onCacheClear();
    }

    interface Presenter extends BasePresenter<View> {
        void gotoSetting();

        /**
         * Unlike the void requests, this method and calculateCacheSize return their result
         * directly to the caller instead of through a View callback.
         */
        boolean initNotifyStatus();

        String calculateCacheSize();

        void requestClearCache();

        void saveFeedback(String content, String contact);

        void onLogout();

        void requestCall(String phoneNum);
    }
}
