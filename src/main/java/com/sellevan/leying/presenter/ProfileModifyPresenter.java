/*
 * Saves one text field of the signed-in profile to the server and mirrors it into Auth's cached
 * profile. field selects the request key, and the same field code and value are passed to
 * Auth.setProfile once the server accepts the change.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ProfileModifyContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;

import javax.inject.Inject;

public class ProfileModifyPresenter extends RxPresenter<ProfileModifyContract.View> implements ProfileModifyContract.Presenter {

    @Inject
    public ProfileModifyPresenter() {
    }

    @Override
    public void saveProfile(int field, String value) {
        mView.showLoadingDialog("");
        PostRequest postRequest = EasyHttp.post("personal/update").params(Auth.getInstance().getHttpAuthParams());
        // 1: nickname, 4: motto
        if (field == 1) {
            postRequest.params("nicename", value);
        }
        // Any other field code adds no data key, so only the auth parameters are posted.
        if (field == 4) {
            postRequest.params("motto", value);
        }
        addSubscribe(postRequest.execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingDialog();
                mView.showToast("已保存");
                // The cache is touched only on success, so a failed save leaves the old value in
                // place.
                Auth.getInstance().setProfile(field, value);
                mView.onProfileSaveSuccess();
            }

        }));
    }

}
