/*
 * Pairs a View and a Presenter whose saveImage takes an image URL; the View has two outcomes,
 * onDownloadSuccess with a String or onDownloadFailed with an Exception.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * DownloadContract
 */

public interface DownloadContract {

    interface View extends BaseView {
        void onDownloadFailed(Exception e);
        void onDownloadSuccess(String result);
    }

    interface Presenter extends BasePresenter<View> {

        void saveImage(String imageUrl);
    }
}
