/*
 * Specializes BaseListContract for Announcement items and adds no methods of its own to either the
 * View or the Presenter.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.model.Announcement;

/**
 * MyFavAnnouncementContract
 */

public interface MyFavAnnouncementContract {

    interface View extends com.sellevan.leying.contract.BaseListContract.View<Announcement> {

    }

    interface Presenter extends com.sellevan.leying.contract.BaseListContract.Presenter<View> {

    }
}
