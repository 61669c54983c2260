/*
 * Runs the withdrawal flow: loading the limits, checking a requested coin amount against them,
 * confirming with the user and posting the request. requestInfo fetches the WithdrawalInfo that
 * withdrawal needs; without it a withdrawal is refused with a toast. withdrawal validates in a
 * fixed order, and only the confirm button of its dialog calls postWithdrawal, which posts the
 * coin amount and Alipay account and on success calls onWithdrawalSuccess.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.WithdrawalContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.WithdrawalInfo;
import com.sellevan.leying.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class WithdrawalPresenter extends RxPresenter<WithdrawalContract.View> implements WithdrawalContract.Presenter {

    @Inject
    public WithdrawalPresenter() {

    }

    @Override
    public void requestInfo() {

        PostRequest request = (PostRequest) EasyHttp.post("withdrawal/getwithdrawalinfo")
                .params(Auth.getInstance().getHttpAuthParams());

        Disposable disposable = request.execute(new JSONObjectCallBack<String>() {
            @Override
            public void onSuccess(String data, JSONObject object, JSONObject meta) {
               // Both a missing data object and a request error go to onInfoLoadFailed as an
               // Exception rather than a toast.
               if (object != null) {
                   WithdrawalInfo info = WithdrawalInfo.parse(object);
                   mView.onInfoLoad(info);
               } else {
                   mView.onInfoLoadFailed(new Exception("解析数据出错"));
               }
            }

            @Override
            public void onError(ApiException e) {
                mView.onInfoLoadFailed(new Exception(e.getMessage()));
            }
        });

        addSubscribe(disposable);

    }

    @Override
    public void withdrawal(final WithdrawalInfo info, final int coin, final String alipay) {

        // The account check runs first, so an empty account is reported even if the info has not
        // loaded.
        if(alipay.isEmpty()){      //判断是否选择支付宝账号
            mView.showToast("请选择支付宝账号");
            return;
        }

        if (info == null) {
            mView.showToast("提现信息加载失败, 请稍后再试");
            return;
        }

        if (info != null) {
            // Checks stop at the first failure. With availableCount 1, availableCoin 500, minCoin
            // 100 and maxCoin 1000: coin 600 fails the available check, 50 fails the minimum, and
            // 300 passes all four.
            if (info.availableCount == 0) {
                mView.showToast("每天最多提现1次, 请明天再来");
                return;
            }

            if (coin > info.availableCoin) {
                mView.showToast("输入的红币超过可提现红币");
                return;
            }

            if (coin < info.minCoin) {
                mView.showToast("最低提现红币为" + info.minCoin + "红币");
                return;
            }

            if (coin > info.maxCoin) {
                mView.showToast("最高提现红币为" + info.maxCoin + "红币");
                return;
            }
        }

        // Divides the coin amount by exchangeRate for the yuan figure in the dialog, e.g. 300
        // coins at rate 10 gives 30 before formatting.
        String people = StringUtils.formatFloatString(coin / info.exchangeRate);
        String message = coin + "红币将提现成" + people + "元人民币, 确认提现?";
        // Nothing is posted unless the user presses the confirm button.
        mView.showConfirmDialog(message, "取消", "确认提现", v -> {
            postWithdrawal(coin, alipay);
        });
    }

    private void postWithdrawal(int coin, String alipay) {

        mView.showLoadingDialog(null);
        // The coin amount goes as a string, e.g. 300 becomes "300", and the account as entered.
        PostRequest request = (PostRequest) EasyHttp.post("withdrawal/withdrawalApply")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("coin", String.valueOf(coin))
                .params("alipay", alipay);

        Disposable disposable = request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String s) {

                mView.dismissLoadingDialog();
                mView.showToast("提现申请已提交");
                mView.onWithdrawalSuccess();

            }
        });

        addSubscribe(disposable);

    }
}
