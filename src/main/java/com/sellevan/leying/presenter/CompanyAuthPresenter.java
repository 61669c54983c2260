/*
 * Drives a company-certification screen: it asks the server for the current certification status,
 * lets the user pick or shoot a certificate photo, uploads that image, and submits an image URL as
 * the certification request. The photo path runs requestPhoto, then parsePhoto with the activity
 * result, then uploadImage, whose success hands the server's image URL to the view through
 * onPhotoFinished; submitData is a separate call that takes a URL. Each request is registered with
 * addSubscribe from the RxPresenter base. Each callback closes the loading dialog its request
 * opened before it reports to the view through mView.
 */
package com.sellevan.leying.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.CompanyAuthContract;
import com.sellevan.leying.event.ProfileChangeEvent;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.body.ProgressResponseCallBack;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.model.Authentication;
import com.sellevan.leying.utils.PicturePickerHelper;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.views.ActionSheetDialog;

import java.io.File;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Every method reads mView, so a view must be attached before any of them is called.
 */
public class CompanyAuthPresenter extends RxPresenter<CompanyAuthContract.View> implements CompanyAuthContract.Presenter {

    @Inject
    public CompanyAuthPresenter() {

    }

    @Override
    public void checkAuthStatus() {
        // A null message shows the dialog without text; both callbacks below close it, so it
        // cannot stay open after the request ends.
        mView.showLoadingDialog(null);
        // Only the auth parameters from Auth are sent, so the status returned is for the logged-in
        // user.
        addSubscribe(EasyHttp.post("personal/companyAuthStatus") //认证状态接口
                .params(Auth.getInstance().getHttpAuthParams())
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String response, com.alibaba.fastjson.JSONObject o, JSONObject root) {
                        mView.dismissLoadingDialog();
                        // The status object is parsed with the company-specific parser, and the
                        // view gets the result whatever status it holds.
                        Authentication companyAuth = Authentication.parseCompanyAuth(o);
                        mView.onCheckFinished(companyAuth);
                    }

                    @Override
                    public void onError(com.sellevan.leying.http.exception.ApiException e) {
                        mView.dismissLoadingDialog();
                        // The server's error message is shown as is, with no fallback text.
                        mView.showToast(e.getMessage());
                    }
                }));
    }

    @Override
    public void requestPhoto() {
        // Builds a cancelable action sheet with two items, album and camera. Both launch the
        // picker from the current fragment, so the picked image comes back as that fragment's
        // activity result rather than to this presenter.
        new ActionSheetDialog(mView.getContext()).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("相册", ActionSheetDialog.SheetItemColor.Blue, v ->
                        PicturePickerHelper.pickSinglePicture(mView.getCurrentFragment()))
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Blue, v ->
                        PicturePickerHelper.takePhoto(mView.getCurrentFragment(), false))
                .show();
    }

    @Override
    public void parsePhoto(int requestCode, int resultCode, Intent data) {
        // Only request code 188 is handled; results with any other code are ignored without
        // feedback.
        if (requestCode == 188) {
            String path = PicturePickerHelper.onSinglePictureActivityResult(requestCode, resultCode, data);
            // A null or empty path, as when the user backs out of the picker, shows a "no photo
            // selected" toast and uploads nothing.
            if (!StringUtils.isEmpty(path)) {
                uploadImage(path);
            } else {
                mView.showToast("未选择照片");
            }
        }
    }

    /**
     * Uploads the chosen file to the image endpoint as the "file" parameter; this request sends no
     * auth parameters.
     */
    private void uploadImage(String path) {
        File file = new File(path);
        mView.showLoadingDialog("");
        addSubscribe(EasyHttp.post("other/uploadImage")
                .params("file", file, new ProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength, boolean done) {

                    }
                })
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String response, com.alibaba.fastjson.JSONObject o, JSONObject root) {
                        mView.dismissLoadingDialog();
                        // A successful response still counts as a failure when its data object is
                        // null or carries an empty imageUrl, and the user is asked to upload
                        // again.
                        if (o == null || StringUtils.isEmpty(o.getString("imageUrl"))) {
                            mView.showToast("上传失败, 请重新上传.");
                        } else {
                            // The view receives the URL first and the "uploaded" toast is shown
                            // afterwards.
                            mView.onPhotoFinished(o.getString("imageUrl"));
                            mView.showToast("图片已上传");
                        }
                    }

                    @Override
                    public void onError(com.sellevan.leying.http.exception.ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast("上传失败, 请重新上传.");
                    }
                }));
    }

    @Override
    public void submitData(String url) {
        mView.showLoadingDialog("");
        // Sends the auth parameters plus the given URL as "certificate"; the server's reply body
        // is not read.
        addSubscribe(EasyHttp.post("personal/companyAuth")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("certificate", url)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(com.sellevan.leying.http.exception.ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        mView.dismissLoadingDialog();
                        // On success a ProfileChangeEvent(true) is broadcast, the cached profile
                        // is updated with setProfile(7, 1), and only then is the view told the
                        // submission succeeded.
                        EventBus.getDefault().post(new ProfileChangeEvent(true));
                        Auth.getInstance().setProfile(7, 1);
                        mView.showToast("已提交认证");
                        mView.onSubmitSuccess();
                    }
                }));
    }
}
