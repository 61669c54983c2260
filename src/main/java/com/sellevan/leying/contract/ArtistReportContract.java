/*
 * Contract for reporting an artist. onReport sends artistId, content, reason and concatName, all
 * as strings, and the view gets a message back through onReportSuccess.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.presenter.BasePresenter;

/**
 * Title: ArtistReportContract
 */
public interface ArtistReportContract {

    interface View extends BaseView {
        void onReportSuccess(String msg);
    }

    interface Presenter extends BasePresenter<View> {

        void onReport(String artistId,String content,String reason,String concatName);
    }
}
