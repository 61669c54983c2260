/*
 * Drives the charge screen: it loads charge options and the coin balance, creates a server order
 * for a chosen amount, runs the Alipay payment off the main thread, and then asks the server to
 * verify the order. genChargeOrder stores the returned order id in outTradeNo before opening
 * Alipay. The payment thread posts its result to mHandler, which reads outTradeNo and calls
 * verifyOrder on status 9000. Each network step shows the loading dialog, dismisses it in both
 * callbacks, and is registered through addSubscribe.
 */
package com.sellevan.leying.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.CoinCallback;
import com.sellevan.leying.contract.ChargeContract;
import com.sellevan.leying.helper.CoinHelper;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.model.AlipayPayResult;
import com.sellevan.leying.model.ChargeConfig;
import com.sellevan.leying.utils.StringUtils;
import com.orhanobut.logger.Logger;

import java.util.List;

import javax.inject.Inject;

public class ChargePresenter extends RxPresenter<ChargeContract.View> implements ChargeContract.Presenter {

    /**
     * Written by genChargeOrder from the server's orderId and read by mHandler after a successful
     * payment; a newer order overwrites it, so the handler verifies whichever order was created
     * last.
     */
    private String outTradeNo = null;         // 订单号

    @Inject
    public ChargePresenter() {
    }

    @Override
    public void getCoin(final boolean finished) {
        mView.showLoadingDialog(null);

        addSubscribe(new CoinHelper().getCoin(new CoinCallback() {
            @Override
            public void onCoinSuccess(int coin) {
                mView.dismissLoadingDialog();
                mView.getCoinSuccess(finished);
            }

            @Override
            public void onCoinFailed(Exception e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }
        }));
    }

    @Override
    public void requestChargeConfig() {
        mView.showLoadingDialog(null);

        addSubscribe(
                EasyHttp.post("message/chargeConfig")
                        .params(Auth.getInstance().getHttpAuthParams())
                        .execute(new JSONObjectCallBack<String>() {
                            @Override
                            public void onSuccess(String response, JSONObject data, JSONObject extra) {
                                mView.dismissLoadingDialog();

                                if (data != null) {
                                    List<ChargeConfig> chargeConfigs = ChargeConfig.parseList(data.getJSONArray("option"));
                                    int currentCoin = data.getIntValue("currentCoin");

                                    mView.onConfigLoad(chargeConfigs, currentCoin);
                                } else {
                                    mView.onConfigLoad(null, 0);
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                mView.dismissLoadingDialog();
                                mView.showToast(e.getMessage());
                            }
                        })
        );
    }

    @Override
    public void genChargeOrder(float money) {
        if (money <= 0.0f) {
            mView.showToast("请选择充值金额");
        } else {
            mView.showLoadingDialog(null);

            addSubscribe(
                    EasyHttp.post("message/genChargeOrder")
                            .params(Auth.getInstance().getHttpAuthParams())
                            .params("money", String.valueOf(money))
                            .params("payment", "alipay")
                            .params("fuck", String.valueOf(1))
                            .execute(new JSONObjectCallBack<String>() {
                        @Override
                        public void onSuccess(String response, JSONObject data, JSONObject extra) {
                            mView.dismissLoadingDialog();

                            // Both a data object and a non-empty payString are needed; the order
                            // id is saved before Alipay opens because the handler needs it once
                            // the payment returns.
                            if (data != null && !StringUtils.isEmpty(data.getString("payString"))) {
                                outTradeNo = data.getString("orderId");
                                openAlipay(data.getString("payString"));
                            } else {
                                mView.showToast("数据出了点问题");
                            }
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.dismissLoadingDialog();
                            mView.showToast(e.getMessage());
                        }
                    })
            );
        }
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. The result string
     * travels back as a message with what = 1, so that handleMessage, not the worker, touches the
     * view.
     */
    private void openAlipay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 调用支付接口,获取支付结果
                PayTask alipay = new PayTask(mView.getCurrentActivity());
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the presenter, and handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Logger.d("支付结果: " + msg.obj.toString());

                    AlipayPayResult payResult = new AlipayPayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        verifyOrder(outTradeNo, true, true);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        mView.showToast("支付结果确认中");
                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        mView.showToast("请先安装支付宝客户端");
                    } else {
                        mView.showToast("支付失败 " + resultStatus);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void verifyOrder(final String outTradeNo, boolean immediate, final boolean isFirstTime) {
        if (StringUtils.isEmpty(outTradeNo)) {
            mView.showToast("订单号为空");
        } else {
            mView.showLoadingDialog(null);

            // The request is only built and registered when the delay ends: 100 ms when immediate,
            // otherwise 2000 ms. The loading dialog stays up during the wait.
            new Handler().postDelayed(() -> {
                addSubscribe(
                        EasyHttp.post("message/verifyOrder")
                                .params(Auth.getInstance().getHttpAuthParams())
                                .params("outTradeNo", outTradeNo)
                                .execute(new JSONObjectCallBack<String>() {
                            @Override
                            public void onSuccess(String response, JSONObject data, JSONObject extra) {
                                mView.dismissLoadingDialog();

                                if (data != null) {
                                    if (data.getBooleanValue("success")) {
                                        mView.showToast("支付成功");
                                        mView.onChargeFinished(true, outTradeNo, isFirstTime);
                                    } else {
                                        mView.onChargeFinished(false, outTradeNo, isFirstTime);
                                    }
                                } else {
                                    mView.showToast("数据出错");
                                    mView.onChargeFinished(false, outTradeNo, isFirstTime);
                                }
                            }

                            @Override
                            public void onError(ApiException e) {
                                mView.dismissLoadingDialog();
                                mView.showToast(e.getMessage());
                                mView.onChargeFinished(false, outTradeNo, isFirstTime);
                            }
                        })
                );
            }, immediate ? 100L : 2000L);
        }
    }
}
