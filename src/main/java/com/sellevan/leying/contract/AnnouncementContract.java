/*
 * Defines the view–presenter pair for one announcement's detail screen. The presenter loads,
 * favorites, deletes, counts clicks, opens chat, shows photos and shares to a SHARE_MEDIA target.
 * The view receives results through its onAnnouncement callbacks and exposes its hosting Activity
 * through getCurrentActivity.
 */
package com.sellevan.leying.contract;

import android.app.Activity;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.AnnouncementPhoto;
import com.sellevan.leying.presenter.BasePresenter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * Title: AnnouncementContract
 */
public interface AnnouncementContract {
    interface View extends BaseView {

        void onAnnouncementFinished(Announcement announcement);

        void onAnnouncementFailed(Exception e);

        /**
         * No presenter method in this contract is named for sign-up, yet the view still declares
         * this enrollment-state callback.
         */
        void onAnnouncementEnroll(boolean signup);

        void onAnnouncementFavorite(boolean favorite);

        void onAnnouncementDelete();

        Activity getCurrentActivity();
    }

    interface Presenter extends BasePresenter<View> {
        void requestAnnouncement(int announcementId);

        void favoriteAnnouncement(int member, boolean signUp);

        void chat(int userId, String alias);

        void deleteAnnouncement(int announcementId);

        void addClick(int announcementId, int memberId);

        void viewPhotos(List<AnnouncementPhoto> photos, int index);

        void shareAnnouncement(SHARE_MEDIA shareMedia, Announcement announcement);
    }
}
