/*
 * Contract for publishing an announcement. The presenter loads the categories, the province and
 * city lists, and the directional-push setting, and each answers through its own view callback.
 * publishAnnouncement sends a filled Announcement and is answered by onPublishSuccess, with no
 * failure callback declared.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.DirectionalPushSetting;
import com.sellevan.leying.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * Title: AnnouncementPublishContract
 */
public interface AnnouncementPublishContract {
    interface View extends BaseView {


        void onCategoryLoad(ArrayList<String> categories);


        void onCityLoaded(ArrayList<String> provinces, ArrayList<String> cities);

        void onPublishSuccess();

        void onPushSettingLoaded(DirectionalPushSetting directionalPushSetting);
    }

    interface Presenter extends BasePresenter<View> {
        void requestCategory();

        void requestCity();

        void publishAnnouncement(Announcement announcement);

        void requestPushSetting();
    }
}
