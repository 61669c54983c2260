/*
 * Backs a paged list that shows either received or sent gifts, depending on the view's current
 * type, and handles confirming, withdrawing and deleting single gifts. Both the URL and the parser
 * ask the view for its type on every call: 0 selects the received list and any other value the
 * sent list, so the two choices stay in step. Confirm and withdraw go through the GiftHelper
 * singleton and delete calls the HTTP client directly. Each action opens a loading dialog that its
 * callbacks close before they report to the view.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONArray;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.ConfirmSendOrWithdrawalCallback;
import com.sellevan.leying.contract.GiftListContract;
import com.sellevan.leying.helper.GiftHelper;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.model.SendGift;

import java.util.List;

import javax.inject.Inject;

public class GiftListPresenter extends BaseListPresenter<SendGift, GiftListContract.View> implements GiftListContract.Presenter {

    @Inject
    public GiftListPresenter() {

    }

    @Override
    protected String getRequestUrl() {
        // The type is read from the view each time, not cached, so a type change affects the next
        // request.
        return (mView.getCurrentType() == 0 ? "message/receiveGiftList" : "message/sendGiftList");
    }

    @Override
    protected List<SendGift> parseData(JSONArray array) {
        // Must branch on the same type as getRequestUrl; otherwise rows from one endpoint would go
        // through the other list's parser.
        return mView.getCurrentType() == 0 ? SendGift.parseReceiveList(array) : SendGift.parseSendList(array);
    }

    @Override
    public void confirmSendOrWithdrawal(SendGift gift, boolean confirm) {
        // Confirming is sent immediately. Withdrawing first shows a dialog warning that a 20%
        // handling fee is deducted, and the request goes out only if the user confirms.
        if (confirm) {
            confirmSendGift(gift.id);
        } else {
            mView.showConfirmDialog("撤回礼物将扣除20%的手续费, 确定撤回吗?",
                    "取消", "撤回", v -> withdrawalGift(gift.id));
        }
    }

    private void withdrawalGift(int id) {
        mView.showLoadingDialog(null);
        // On success the view gets the gift id and the new status from the callback, so it can
        // update that row.
        addSubscribe(GiftHelper.getInstance().withdrawalGift(id, new ConfirmSendOrWithdrawalCallback() {
            @Override
            public void onSuccess(int sendGiftId, int status) {
                mView.dismissLoadingDialog();
                mView.onWithdrawalGiftSuccess(sendGiftId, status);
            }

            @Override
            public void onFailed(Exception e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }
        }));
    }

    private void confirmSendGift(int id) {
        mView.showLoadingDialog(null);
        addSubscribe(GiftHelper.getInstance().confirmSendGift(id, new ConfirmSendOrWithdrawalCallback() {
            @Override
            public void onSuccess(int sendGiftId, int status) {
                mView.dismissLoadingDialog();
                // Only a confirmed send shows a toast; a successful withdrawal reports to the view
                // silently.
                mView.showToast("已送出");
                mView.onConfirmSendGiftSuccess(sendGiftId, status);
            }

            @Override
            public void onFailed(Exception e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }
        }));
    }

    /**
     * Both public delete methods route to deleteGift; only the receive flag differs.
     */
    @Override
    public void deleteSendGift(int id, int position) {
        deleteGift(id, position, false);
    }

    @Override
    public void deleteReceiveGift(int id, int position) {
        deleteGift(id, position, true);
    }

    private void deleteGift(int id, int position, boolean receive) {
        mView.showLoadingDialog(null);
        // The flag picks the endpoint, and both endpoints take the id as the string parameter
        // "sendGiftId".
        addSubscribe(EasyHttp.post(receive ? "message/deleteReceiveGift" : "message/deleteSendGift")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("sendGiftId", String.valueOf(id))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(com.sellevan.leying.http.exception.ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        mView.dismissLoadingDialog();
                        // The server's reply is not read; the view just gets back the position it
                        // gave so it can remove that row.
                        mView.onDeleteSuccess(position);
                    }
                }));
    }
}
