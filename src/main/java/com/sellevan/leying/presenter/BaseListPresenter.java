/*
 * Shared base for presenters that load a list from one endpoint. requestData sends the session's
 * auth params plus the caller's params by GET or POST. By default it parses the returned array
 * with the subclass's parseData and hands the list to loadDataFinished, or passes the error text
 * to loadDataError. Subclasses supply the URL and parser and may change the method or replace the
 * callback.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.BaseListContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONArrayCallBack;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.model.HttpParams;
import com.sellevan.leying.model.BaseModel;
import com.orhanobut.logger.Logger;

import java.util.List;

public abstract class BaseListPresenter<D extends BaseModel, T extends BaseListContract.View>
        extends RxPresenter<T>{

    /**
     * Values getHttpMethod may return; anything other than GET is sent as POST.
     */
    public static final int HTTP_METHOD_GET         = 1;
    public static final int HTTP_METHOD_POST        = 2;

    /**
     * When set, this callback replaces the default one for either method, so this class then calls
     * neither parseData nor the view's list callbacks.
     */
    private JSONObjectCallBack callback;

    public void requestData(HttpParams params) {
        addSubscribe(getHttpMethod() == HTTP_METHOD_GET ?

                EasyHttp.get(getRequestUrl())
                        .params(Auth.getInstance().getHttpAuthParams())
                        .params(params)
                        .execute(callback == null ? new JSONArrayCallBack<String>() {
                            @Override
                            public void onSuccess(JSONArray data, JSONObject pagingInfo) {
                                mView.loadDataFinished(parseData(data));
                            }

                            @Override
                            public void onError(ApiException e) {
                                mView.loadDataError(e.getMessage());
                            }
                        } : callback) :

                EasyHttp.post(getRequestUrl())
                        .params(Auth.getInstance().getHttpAuthParams())
                        .params(params)
                        .execute(callback == null ? new JSONArrayCallBack<String>() {
                            @Override
                            public void onSuccess(JSONArray data, JSONObject pagingInfo) {
                                mView.loadDataFinished(parseData(data));
                            }

                            @Override
                            public void onError(ApiException e) {
                                Logger.d(e.getMessage());
                                mView.loadDataError(e.getMessage());
                            }
                        } : callback));
    }

    protected abstract String getRequestUrl();

    protected abstract List<D> parseData(JSONArray data);

    /**
     * POST unless a subclass overrides it.
     */
    protected int getHttpMethod() {
        return HTTP_METHOD_POST;
    }

    /**
     * Must be set before requestData to take effect; null restores the default handling.
     */
    protected void setCallback(JSONObjectCallBack callback) {
        this.callback = callback;
    }

}
