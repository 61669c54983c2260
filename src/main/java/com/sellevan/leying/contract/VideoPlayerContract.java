/*
 * Pairs a View and a Presenter with separate delete requests for videos and photos, both taking a
 * PhotoVideoModel; the View has a single onDeleteSuccess for either case, which receives the
 * PhotoVideoModel.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * VideoPlayerContract
 */

public interface VideoPlayerContract {

    interface View extends BaseView {
        void onDeleteSuccess(PhotoVideoModel photoVideoModel);
    }

    interface Presenter extends BasePresenter<View> {
        void deleteVideo(PhotoVideoModel photoVideoModel);

        void deletePhoto(PhotoVideoModel photoVideoModel);
    }
}
