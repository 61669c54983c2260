/*
 * Binds the shared list contract to Announcement items without adding methods. The view receives
 * loadDataFinished with a list of Announcement, and the presenter takes requestData with
 * HttpParams.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.model.Announcement;

/**
 * Title: AnnouncementListContract
 */
public interface AnnouncementListContract {
    interface View extends BaseListContract.View<Announcement> {

    }

    interface Presenter extends BaseListContract.Presenter<View> {

    }
}
