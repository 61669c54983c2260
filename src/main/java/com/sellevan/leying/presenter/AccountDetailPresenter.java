/*
 * List presenter for three kinds of account history records. The overrides of getRequestUrl and
 * parseData give BaseListPresenter the endpoint to load and the way to turn each returned JSON
 * array into AccountDetail items. The endpoint is picked from the view's current type. The
 * presenter also deletes single records of each kind. Each delete shows a loading dialog, posts
 * the auth params and the record id, then hides the dialog and either removes the row at the given
 * position or shows the server's error as a toast.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONArray;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ChargeHistoryContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.model.AccountDetail;

import java.util.List;

import javax.inject.Inject;

public class AccountDetailPresenter extends BaseListPresenter<AccountDetail, ChargeHistoryContract.View>
        implements ChargeHistoryContract.Presenter {

    @Inject
    public AccountDetailPresenter() {
    }

    /**
     * The type is read from the view on every call, so changing it changes the next request's
     * endpoint: type 2 picks the charge list, type 3 the withdrawal list, and any other value,
     * such as 1 or 0, the account detail list.
     */
    @Override
    protected String getRequestUrl() {
        switch (mView.getCurrentType()) {
            case 2:
                return "message/chargeList";
            case 3:
                return "withdrawal/withdrawalList";
            default:
                return "withdrawal/accountDetailList";
        }
    }

    /**
     * All three endpoints are parsed with the same AccountDetail.parseList, so their items share
     * one model.
     */
    @Override
    protected List<AccountDetail> parseData(JSONArray data) {
        return AccountDetail.parseList(data);
    }

    /**
     * position is captured when the call is made and is removed as-is on success, so if rows are
     * added or removed before the reply arrives, a different row would be dropped from the list.
     */
    @Override
    public void deleteChargeHistory(int id, final int position) {
        // The dialog is shown before the request, and both callbacks dismiss it, so it stays up
        // until the server answers.
        mView.showLoadingDialog(null);
        addSubscribe(EasyHttp.post("message/deleteCharge")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("id", String.valueOf(id))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        mView.dismissLoadingDialog();
                        mView.removeItem(position);
                    }
                }));
    }

    /**
     * Same flow as deleteChargeHistory, but posting to the withdrawal delete endpoint.
     */
    @Override
    public void deleteWithdrawalHistory(int id, final int position) {
        mView.showLoadingDialog(null);
        addSubscribe(EasyHttp.post("withdrawal/deleteWithdrawal")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("id", String.valueOf(id))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        mView.dismissLoadingDialog();
                        mView.removeItem(position);
                    }
                }));
    }

    /**
     * Same flow again for account detail records; the three delete methods differ only in their
     * endpoint.
     */
    @Override
    public void deleteAccountDetail(int id, final int position) {
        mView.showLoadingDialog(null);
        addSubscribe(EasyHttp.post("withdrawal/accountDetailDelete")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("id", String.valueOf(id))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        mView.dismissLoadingDialog();
                        mView.removeItem(position);
                    }
                }));
    }
}
