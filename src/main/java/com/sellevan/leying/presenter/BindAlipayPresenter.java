/*
 * Submits the user's Alipay account to the withdrawal binding endpoint with the session's auth
 * params, showing a loading dialog while it runs. On success it shows a toast and calls
 * onBindSuccess; on failure it shows the server's message.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.BindAlipayContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;

import javax.inject.Inject;

public class BindAlipayPresenter extends RxPresenter<BindAlipayContract.View> implements BindAlipayContract.Presenter {

    @Inject
    public BindAlipayPresenter() {
    }

    /**
     * The account string is not checked here and is sent as is under the alipay key.
     */
    @Override
    public void bindAlipay(String alipayAcount) {
        mView.showLoadingDialog(null);
        addSubscribe(EasyHttp.post("withdrawal/bindAlipay")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("alipay", alipayAcount)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String s) {
                        mView.dismissLoadingDialog();
                        mView.showToast("绑定成功");
                        mView.onBindSuccess();
                    }
                }));
    }
}
