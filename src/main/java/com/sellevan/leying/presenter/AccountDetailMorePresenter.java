/*
 * Fetches a single account record by id from one of two withdrawal endpoints, parses the returned
 * data object into an AccountDetail and hands it to the view. Both requests post the current auth
 * params plus the id, and each one is registered through addSubscribe. For either request, a reply
 * without a data object and any API error both end in the view's onWithdrawalDetailFailed
 * callback. The view reference mView is used inside the callbacks, so it is read when the reply
 * arrives, not when the request is made.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.AccountDetailMoreContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.model.AccountDetail;

import javax.inject.Inject;

public class AccountDetailMorePresenter extends RxPresenter<AccountDetailMoreContract.View>
        implements AccountDetailMoreContract.Presenter {

    @Inject
    public AccountDetailMorePresenter() {

    }

    /**
     * Posts to the withdrawal detail endpoint; the id is sent as its decimal string, e.g. 42
     * becomes "42".
     */
    @Override
    public void requestWithdrawalDetail(int id) {
        addSubscribe(EasyHttp.post("withdrawal/withdrawalDetail")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("id", String.valueOf(id))
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String response, JSONObject data, JSONObject extra) {
                        // A reply with no data object is reported as a parse failure, so
                        // AccountDetail.parse is never given null.
                        if (data != null) {
                            AccountDetail accountDetail = AccountDetail.parse(data);
                            mView.onWithdrawalDetailSuccess(accountDetail);
                        } else {
                            mView.onWithdrawalDetailFailed(new Exception("解析数据出了点问题"));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only the message text is passed on; the view receives a plain Exception,
                        // not the ApiException.
                        mView.onWithdrawalDetailFailed(new Exception(e.getMessage()));
                    }
                }));
    }

    /**
     * Same request shape as requestWithdrawalDetail, but aimed at the account detail endpoint; a
     * successful reply goes to onDetailLoadFinished instead.
     */
    @Override
    public void requestDetail(int id) {
        addSubscribe(EasyHttp.post("withdrawal/accountDetail")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("id", String.valueOf(id))
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String response, JSONObject data, JSONObject extra) {
                        if (data != null) {
                            AccountDetail accountDetail = AccountDetail.parse(data);
                            mView.onDetailLoadFinished(accountDetail);
                        } else {
                            // Failures here, including a missing data object, use
                            // onWithdrawalDetailFailed, the same callback as
                            // requestWithdrawalDetail, so the callback alone does not tell the
                            // view which request failed.
                            mView.onWithdrawalDetailFailed(new Exception("解析数据出了点问题"));
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onWithdrawalDetailFailed(new Exception(e.getMessage()));
                    }
                }));
    }
}
