/*
 * Pairs a View and a Presenter where the View has two outcomes for canPublishAnnouncement:
 * canPublish with no data, or cannotPublish carrying the ApiException.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * MyAnnouncementContract
 */

public interface MyAnnouncementContract {

    interface View extends BaseView {
        void canPublish();
        void cannotPublish(ApiException e);
    }

    interface Presenter extends BasePresenter<View> {
        void canPublishAnnouncement();
    }
}
