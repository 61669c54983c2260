/*
 * Sends a report about an artist. Empty content is rejected with a toast before any dialog or
 * request. Otherwise it posts to artist/report with the content, the auth parameters, and
 * whichever of uid, RongCloud id and contact are non-empty, showing a loading dialog until the
 * call returns.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ArtistReportContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.utils.StringUtils;

import javax.inject.Inject;

public class ArtistReportPresenter extends RxPresenter<ArtistReportContract.View> implements ArtistReportContract.Presenter {

    @Inject
    public ArtistReportPresenter() {

    }

    @Override
    public void onReport(String uid, String rongCloudId, String content, String contact) {
        // Checked before the loading dialog, so a rejected report never shows it.
        if (StringUtils.isEmpty(content)) {
            mView.showToast("内容不能为空");
            return;
        }

        mView.showLoadingDialog(null);
        PostRequest request = EasyHttp.post("artist/report");

        // Optional fields are left out entirely when empty, not sent as blank values.
        if (!StringUtils.isEmpty(uid)) {
            request.params("uid", uid);
        }

        if (!StringUtils.isEmpty(rongCloudId)) {
            request.params("rongCloudId", rongCloudId);
        }

        if (!StringUtils.isEmpty(contact)) {
            request.params("contact", contact);
        }

        request.params("content", content);

        request.params(Auth.getInstance().getHttpAuthParams());

        addSubscribe(request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingDialog();
                // The success text goes to the view's handler rather than a toast here.
                mView.onReportSuccess("举报已提交");
            }
        }));
    }
}
