/*
 * Loads, displays and edits the signed-in user's profile. requestProfile fetches the full profile
 * and caches it in Auth. Avatar changes run as a chain: pickAvatar opens the camera or picker,
 * uploadAvatar takes a local file path, and saveAvatar stores the returned image URL on the
 * profile. saveGender writes one field directly. Each edit updates Auth's cached profile only
 * after the server accepts it, using field code 2 for the avatar and 3 for gender.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ProfileContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.body.ProgressResponseCallBack;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.utils.PicturePickerHelper;
import com.sellevan.leying.utils.StringUtils;

import java.io.File;

import javax.inject.Inject;

public class ProfilePresenter extends RxPresenter<ProfileContract.View> implements ProfileContract.Presenter {

    @Inject
    public ProfilePresenter() {
    }

    @Override
    public void requestProfile() {
        mView.showLoadingDialog("");
        addSubscribe(EasyHttp.post("personal/profile")
                .params(Auth.getInstance().getHttpAuthParams())
                .execute(new JSONObjectCallBack<String>() {

                    @Override
                    public void onSuccess(String response, JSONObject data, JSONObject extra) {
                        // The parsed profile is cached before the view is told, so anything the
                        // view then reads from Auth is already current.
                        Artist profile = Artist.parse(data);
                        Auth.getInstance().setProfile(profile);
                        mView.dismissLoadingDialog();
                        mView.onProfileLoadSuccess(profile);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                        // The ApiException is rewrapped as a plain Exception that carries only its
                        // message.
                        mView.onProfileLoadFailed(new Exception(e.getMessage()));
                    }

                }));
    }

    @Override
    public void pickAvatar(boolean capture) {
        // capture true uses the camera, false the picker; both need the view's current fragment.
        if (capture) {
            PicturePickerHelper.takePhoto(mView.getCurrentFragment(), true);
        } else {
            PicturePickerHelper.pickLogoOrAvatar(mView.getCurrentFragment());
        }
    }

    /**
     * 上传头像
     */
    @Override
    public void uploadAvatar(String path) {
        File file = new File(path);
        mView.showLoadingDialog("");
        // Step one of two: the file is uploaded first, and only the URL the server returns is
        // written to the profile.
        addSubscribe(EasyHttp.post("other/uploadImage")
                .params("file",file,
                        new ProgressResponseCallBack() {

                    // Progress is ignored; the loading dialog is the only feedback during the
                    // upload.
                    @Override
                    public void onResponseProgress(long bytesWritten, long contentLength,
                                                   boolean done) {
                    }

                }).execute(new JSONObjectCallBack<String>() {

                    @Override
                    public void onSuccess(String response, JSONObject data, JSONObject extra) {
                        // The dialog is dismissed before saveAvatar starts, so the second request
                        // runs with none showing.
                        mView.dismissLoadingDialog();
                        // A success reply with no data or an empty imageUrl counts as a failed
                        // upload, and the profile is left unchanged.
                        if (data == null || StringUtils.isEmpty(data.getString("imageUrl"))) {
                            mView.showToast("上传失败, 请重新上传.");
                            return;
                        }
                        saveAvatar(data.getString("imageUrl"));
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast("上传失败, 请重新上传.");
                    }

                }));
    }

    /**
     * 保存头像
     */
    private void saveAvatar(String imageUrl) {
        // Called only from the success path of uploadAvatar, with a non-empty URL.
        addSubscribe(EasyHttp.post("personal/update")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("avatar", imageUrl)
                .execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingDialog();
                mView.showToast("头像已上传");
                // Field code 2 marks the avatar in Auth.setProfile, next to codes 1 and 4 used by
                // ProfileModifyPresenter.
                Auth.getInstance().setProfile(2, imageUrl);
                mView.onAvatarUpload(imageUrl);
            }

        }));
    }

    /**
     * 保存性别
     */
    @Override
    public void saveGender(int gender) {
        mView.showLoadingDialog("");
        addSubscribe(EasyHttp.post("personal/update")
                .params(Auth.getInstance().getHttpAuthParams())
                .params("gender", String.valueOf(gender))
                .execute(new SimpleCallBack<String>() {

            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingDialog();
                mView.showToast("已保存");
                Auth.getInstance().setProfile(3, gender);
                mView.onGenderSave();
            }

        }));
    }

}
