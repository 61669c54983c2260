/*
 * Saves a remote image by passing its URL to DownloadHelper.downloadPicture and relaying failure
 * or the saved file path to the attached view. The download's subscription is registered with
 * addSubscribe.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.contract.DownloadContract;
import com.sellevan.leying.listener.PictureDownloadListener;
import com.sellevan.leying.utils.DownloadHelper;

import javax.inject.Inject;

public class DownloadPresenter extends RxPresenter<DownloadContract.View> implements DownloadContract.Presenter {

    @Inject
    public DownloadPresenter() {

    }

    @Override
    public void saveImage(String url) {
        addSubscribe(DownloadHelper.downloadPicture(url, new PictureDownloadListener() {
            @Override
            public void onDownloadFailed(Exception e) {
                // Both callbacks check mView for null, so a result that arrives when no view is
                // attached is dropped.
                if (mView != null) {
                    mView.onDownloadFailed(e);
                }
            }

            @Override
            public void onDownloadSuccess(String path) {
                if (mView != null) {
                    mView.onDownloadSuccess(path);
                }
            }
        }));
    }
}
