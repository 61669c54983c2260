/*
 * Generic list contract shared by list screens. A presenter typed to its view sends requestData
 * with HttpParams. The view gets either loadDataFinished with items of type D or loadDataError
 * with a message.
 */
package com.sellevan.leying.contract;

import com.sellevan.leying.base.BaseView;
import com.sellevan.leying.http.model.HttpParams;
import com.sellevan.leying.presenter.BasePresenter;

import java.util.List;

/**
 * Title: BaseListContract
 */
public interface BaseListContract {
    interface View<D> extends BaseView {
        void loadDataFinished(List<D> data);

        void loadDataError(String msg);
    }

    interface Presenter<T extends View> extends BasePresenter<T> {
        void requestData(HttpParams params);
    }

}
