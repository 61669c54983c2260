/*
 * Handles gifts inside a private chat. sendGift checks its inputs, then checkCoin asks the server
 * whether the balance covers one gift. On success, confirmSendGift records the gift on the server
 * and sendGiftMessage delivers a RongGiftMessage to the partner's RongCloud id; on a failed check
 * the user is offered a charge instead. It also lists gifts already sent, showing cached data
 * first and fresh data after, and confirms or withdraws a sent gift through GiftHelper.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.activity.ChargeWithdrawalActivity;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.ConfirmSendOrWithdrawalCallback;
import com.sellevan.leying.callback.SendGiftCallback;
import com.sellevan.leying.contract.ChatContract;
import com.sellevan.leying.helper.CoinHelper;
import com.sellevan.leying.helper.GiftHelper;
import com.sellevan.leying.helper.SendGiftCacheHelper;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.model.Gift;
import com.sellevan.leying.model.SendGift;
import com.sellevan.leying.rongcloud.message.RongGiftMessage;
import com.orhanobut.logger.Logger;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;

import javax.inject.Inject;

public class ChatPresenter extends RxPresenter<ChatContract.View> implements ChatContract.Presenter {

    @Inject
    public ChatPresenter() {

    }

    @Override
    public void getCoin() {
        // Passes no callback, so nothing from this balance refresh reaches the view.
        new CoinHelper().getCoin(null);
    }

    @Override
    public void sendGift(final Artist artist, final Gift gift) {
        // The gift is checked before the artist, so a call with both null shows only the
        // select-gift toast.
        if (gift == null) {
            mView.showToast("请选择礼物");
        } else if (artist == null) {
            mView.showToast("对象搞错了");
        } else {
            checkCoin(artist, gift);
        }
    }

    private void checkCoin(final Artist artist, final Gift gift) {
        mView.showLoadingDialog(null);

        // count is fixed at 1, and any ApiException from the check, not only a short balance,
        // leads to the charge prompt instead of the gift.
        addSubscribe(
                EasyHttp.post("message/checkCoin")
                        .params(Auth.getInstance().getHttpAuthParams())
                        .params("giftId", String.valueOf(gift.id))
                        .params("count", String.valueOf(1))
                        .execute(new SimpleCallBack<String>() {
                            @Override
                            public void onError(ApiException e) {
                                mView.dismissLoadingDialog();

                                confirmCharge();
                            }

                            @Override
                            public void onSuccess(String response) {
                                mView.dismissLoadingDialog();

                                confirmSendGift(artist, gift);
                            }
                        })
        );
    }

    private void confirmCharge() {
        mView.showConfirmDialog("余额不足, 充值才能继续送礼物, 是否马上给你充值 ?", "取消", "充值", view -> {
            // Request code 10000 is what the view's result handling receives when the charge
            // screen returns.
            mView.startActivityForResult(ChargeWithdrawalActivity.getChargeIntent(mView.getContext()), 10000);
        });
    }

    private void confirmSendGift(final Artist artist, final Gift gift) {
        mView.showLoadingDialog(null);

        // On success the loading dialog is left open; sendGiftMessage's callbacks dismiss it after
        // the chat message is handled.
        EasyHttp.post("message/sendGift")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("giftId", String.valueOf(gift.id))
                .params("count", String.valueOf(1))
                .params("BRongCloudId", artist.rongCloudId)
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String response, JSONObject data, JSONObject extra) {
                        if (data != null) {
                            sendGiftMessage(gift, artist, data);
                        } else {
                            mView.dismissLoadingDialog();
                            mView.showToast("解析数据出错");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }
                });
    }

    private void sendGiftMessage(final Gift gift, final Artist artist, JSONObject jsonGift) {
        if (RongIM.getInstance() != null) {
            // The message copies the gift record from the sendGift response, with count fixed at 1
            // to match the request, and carries a canSend extra set to true.
            RongGiftMessage message = RongGiftMessage.obtain(RongIM.getInstance().getCurrentUserId(), "礼物.");
            message.setExtra("{\"canSend\":true}");
            message.sendId = jsonGift.getString("id");
            message.giftId = jsonGift.getString("giftid");
            message.price = jsonGift.getDoubleValue("price");
            message.count = 1;
            message.name = jsonGift.getString("name");
            message.imageUrl = jsonGift.getString("imageUrl");
            message.description = jsonGift.getString("description");

            // The string after the message is the push content passed to RongIM for the recipient;
            // there are two callbacks, one for the send and one for the local save.
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, artist.rongCloudId,
                    message, "收到新礼物", null, new RongIMClient.SendMessageCallback() {
                        @Override
                        public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                            mView.dismissLoadingDialog();
                            mView.showToast(errorCode.getMessage());
                        }

                        @Override
                        public void onSuccess(Integer integer) {
                            // Success is only reported while mView is still set, since this
                            // callback comes back asynchronously from RongIM.
                            if (mView != null) {
                                mView.dismissLoadingDialog();

                                mView.onSendGiftSuccess(gift);
                            }
                        }
                    },
                    new RongIMClient.ResultCallback<Message>() {
                        // Reports the local save of the message; both outcomes are only logged and
                        // close the dialog.
                        @Override
                        public void onSuccess(Message message) {
                            Logger.d("消息保存到数据库成功.");
                            mView.dismissLoadingDialog();
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            Logger.d("消息保存到数据库失败" + errorCode.getMessage());
                            mView.dismissLoadingDialog();
                        }
                    }
            );
        } else {
            mView.dismissLoadingDialog();
            mView.showToast("融云未初始化");
        }
    }

    @Override
    public void requestSendGifts(String rongCloudId) {
        // Cached gifts for this conversation are shown at once. fetchSendGifts, called with -1,
        // replaces them when its callback arrives, if the view is still attached.
        mView.onSendGifts(SendGiftCacheHelper.getInstance().getSendGifts(rongCloudId, true));

        SendGiftCacheHelper.getInstance().fetchSendGifts(-1, rongCloudId, new SendGiftCallback() {
            @Override
            public void onSendGiftSuccess(List<SendGift> gifts) {
                if (mView != null) {
                    mView.onSendGifts(gifts);
                }
            }
        });
    }

    @Override
    public void confirmSendOrWithdrawal(SendGift sendGift, boolean isConfirm) {
        // Confirming goes straight to the server; withdrawing asks first, and the dialog text
        // warns of a 20% fee that this code does not compute.
        if (isConfirm) {
            confirmSendGift(sendGift.id);
        } else {
            mView.showConfirmDialog("撤回礼物将扣除20%的手续费, 确定撤回吗?", "取消", "撤回", view -> {
                withdrawalGift(sendGift.id);
            });
        }
    }

    /**
     * Sends the SendGift's id; the giftId and status from the callback are handed to the view
     * unchanged.
     */
    private void withdrawalGift(int giftId) {
        mView.showLoadingDialog(null);

        addSubscribe(GiftHelper.getInstance().withdrawalGift(giftId, new ConfirmSendOrWithdrawalCallback() {
            @Override
            public void onSuccess(int giftId, int status) {
                mView.dismissLoadingDialog();
                mView.onWithdrawalGiftSuccess(giftId, status);
            }

            @Override
            public void onFailed(Exception e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }
        }));
    }

    /**
     * Same shape as withdrawalGift but calls confirmSendGift on GiftHelper. This int overload is
     * distinct from the Artist/Gift one that records a new gift.
     */
    private void confirmSendGift(int giftId) {
        mView.showLoadingDialog(null);

        addSubscribe(GiftHelper.getInstance().confirmSendGift(giftId, new ConfirmSendOrWithdrawalCallback() {
            @Override
            public void onSuccess(int giftId, int status) {
                mView.dismissLoadingDialog();
                mView.onConfirmSendGiftSuccess(giftId, status);
            }

            @Override
            public void onFailed(Exception e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }
        }));
    }

}
