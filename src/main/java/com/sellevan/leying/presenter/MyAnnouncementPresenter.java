/*
 * Asks the server whether the signed-in user may publish an announcement. A loading dialog is
 * shown before the POST and dismissed in both callbacks. Any error the callback reports counts as
 * cannot-publish, and the body of a success reply is ignored.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.MyAnnouncementContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;

import javax.inject.Inject;

public class MyAnnouncementPresenter extends RxPresenter<MyAnnouncementContract.View> implements MyAnnouncementContract.Presenter {

    @Inject
    public MyAnnouncementPresenter() {
    }

    @Override
    public void canPublishAnnouncement() {
        mView.showLoadingDialog(null);
        addSubscribe(EasyHttp.post("announcement/canPublish")
                .params(Auth.getInstance().getHttpAuthParams())
                .execute(new SimpleCallBack<String>() {

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        // The ApiException is passed on so the view can show why publishing was
                        // refused.
                        mView.cannotPublish(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        mView.dismissLoadingDialog();
                        mView.canPublish();
                    }

                }));
    }

}
