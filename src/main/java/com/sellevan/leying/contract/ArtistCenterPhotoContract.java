/*
 * Contract for an artist's photos and videos. pickPhoto takes an isVideo flag, and
 * uploadPhotoOrVideo sends a chosen LocalMedia, answered by onImageUploadSuccess with a
 * PhotoVideoModel. deletePhotoOrVideo carries the list position so onPhotoVideoDeleteSuccess can
 * tell the view which row to drop, and the view supplies its SupportFragment.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.PhotoVideoModel;
import com.sellevan.leying.presenter.BasePresenter;
import com.luck.picture.lib.entity.LocalMedia;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Title: ArtistCenterPhotoContract
 */
public interface ArtistCenterPhotoContract {
    interface View extends BaseView {
        SupportFragment getCurrentFragment();

        void onImageUploadSuccess(PhotoVideoModel photo);

        void onPhotoVideoDeleteSuccess(int position);
    }

    interface Presenter extends BasePresenter<View> {
        void pickPhoto(boolean isVideo);

        void uploadPhotoOrVideo(LocalMedia photo);

        void deletePhotoOrVideo(PhotoVideoModel photo, int position);
    }
}
