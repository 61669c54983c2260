/*
 * Contract for artist search hints. requestHint takes a keyword, and initHistory returns a
 * boolean. showHintResult delivers ArtistSearchHint items, and its isHistory flag separates
 * history entries from keyword results.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.model.ArtistSearchHint;
import com.sellevan.leying.presenter.BasePresenter;

import java.util.List;

/**
 * Title: ArtistSearchContract
 */
public interface ArtistSearchContract {
    interface View extends BaseView {
        void showHintResult(List<ArtistSearchHint> hints, boolean isHistory);
    }

    interface Presenter extends BasePresenter<View> {

        boolean initHistory();

        void requestHint(String keyword);
    }
}
