/*
 * Fetches the user's identity-certification status and routes by it. A nonzero status hands the
 * parsed record to the view; status 0 replaces the current fragment with the first step of the
 * certification flow. The request is registered with addSubscribe, and both callbacks close the
 * loading dialog opened before it.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.IdentityAuthContract;
import com.sellevan.leying.fragment.IdentityAuthStepFirstFragment;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.model.Authentication;

import javax.inject.Inject;

public class IdentityAuthPresenter extends RxPresenter<IdentityAuthContract.View> implements IdentityAuthContract.Presenter {

    @Inject
    public IdentityAuthPresenter() {

    }

    @Override
    public void checkAuthStatus() {
        mView.showLoadingDialog(null);
        addSubscribe(EasyHttp.post("personal/authStatus") //认证信息接口
                .params(Auth.getInstance().getHttpAuthParams())
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String response, com.alibaba.fastjson.JSONObject o, JSONObject root) {
                        mView.dismissLoadingDialog();
                        Authentication auth = Authentication.parse(o);
                        // Only status 0 counts as uncertified; any other value, whatever it stands
                        // for, lets the view show the result.
                        if (auth.status != 0) { //认证过允许直接查看结果
                            mView.onCheckFinished(auth);
                        } else { //未认证进入认证流程
                            // startWithPop is called on the view's current fragment, so the view
                            // must supply one; the step is created with the arguments 1, true and
                            // null.
                            mView.getCurrentFragment().startWithPop(
                                    IdentityAuthStepFirstFragment.newInstance(1, true, null));
                        }
                    }

                    @Override
                    public void onError(com.sellevan.leying.http.exception.ApiException e) {
                        mView.dismissLoadingDialog();
                        // Errors show the server message and leave the user on the current screen.
                        mView.showToast(e.getMessage());
                    }
                }));
    }
}
