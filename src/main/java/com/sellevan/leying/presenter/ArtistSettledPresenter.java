/*
 * Backs the artist sign-up screen: it opens the camera or gallery for an avatar, uploads the
 * chosen image, parses region data off the main thread for the location picker, and posts the
 * collected profile Bundle to the profile update endpoint. Each network and Rx job is registered
 * through addSubscribe. Each request that opens the loading dialog dismisses it when it finishes,
 * then reports to the view through a callback or a toast. saveInfo sends only what the Bundle
 * holds, so the URL from onAvatarUpload reaches the server only if the view puts it under the
 * avatar key.
 */
package com.sellevan.leying.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ArtistSettledContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.body.ProgressResponseCallBack;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.model.HttpParams;
import com.sellevan.leying.model.Area;
import com.sellevan.leying.model.Artist;
import com.sellevan.leying.utils.PicturePickerHelper;
import com.sellevan.leying.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import javax.inject.Inject;

public class ArtistSettledPresenter extends RxPresenter<ArtistSettledContract.View> implements ArtistSettledContract.Presenter {

    @Inject
    public ArtistSettledPresenter() {}

    @Override
    public void pickAvatar(boolean camera) {
        // The camera flag chooses between taking a new photo and picking from the gallery; both
        // are started against the view's current fragment rather than this presenter.
        if (camera)PicturePickerHelper.takePhoto(mView.getCurrentFragment(), true);
        else PicturePickerHelper.pickLogoOrAvatar(mView.getCurrentFragment());
    }

    @Override
    public void uploadAvatar(String path) {
        // The path is not checked here before the upload starts.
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
            public void onSuccess(String message, JSONObject data, JSONObject extra) {
                mView.dismissLoadingDialog();
                // A success reply still counts as a failed upload unless data carries a non-empty
                // imageUrl; only then does the view receive the URL.
                if (data != null && !StringUtils.isEmpty(data.getString("imageUrl"))) {
                    mView.showToast("上传成功");
                    mView.onAvatarUpload(data.getString("imageUrl"));
                }
                else {
                    mView.showToast("上传失败, 请重新上传.");
                }
            }

            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast("上传失败, 请重新上传.");
            }
        }));
    }


    @Override
    public void parseLocation() {
        // Area.parseArea runs on a new thread and its result is delivered on the main thread, so
        // the view callbacks below may touch widgets.
        Observable.create((ObservableOnSubscribe<Area>) e -> {
            Area area = Area.parseArea(mView.getContext());
            e.onNext(area);
            e.onComplete();
        })
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Area>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Registering the Disposable puts the parse in the presenter's subscription list
                // alongside its network calls.
                addSubscribe(d);
            }

            @Override
            public void onNext(@NonNull Area area) {
                mView.parseLocationFinished(area.provinces, area.cities, area.areas);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                mView.showToast("解析地区数据出错");
                // On failure the view still gets parseLocationFinished, with all three lists null,
                // so it receives a finish callback either way and must accept nulls.
                mView.parseLocationFinished(null, null, null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void saveInfo(Bundle info) {
        // Each field falls back to an empty string when the Bundle lacks its key, so the request
        // always carries every parameter.
        HttpParams params = new HttpParams();
        params.put("avatar", info.getString("avatar", ""));
        params.put("nicename", info.getString("nicename", ""));

        // The gender text is turned into a value by Artist.getGender and sent as its string form.
        params.put("gender", String.valueOf(Artist.getGender(info.getString("gender", ""))));

        // The server's location field is filled from the Bundle's city key.
        params.put("location", info.getString("city", ""));
        params.put("identity", info.getString("identity", ""));

        params.put("category", info.getString("category", ""));
        params.put("subCategory", info.getString("subCategory", ""));

        String birthday = info.getString("birthday", "");
        // Dots in the birthday become dashes, e.g. 1990.05.12 is sent as 1990-05-12; an empty
        // value is passed through unchanged.
        params.put("birthday", !StringUtils.isEmpty(birthday) ? birthday.replace(".", "-") : birthday);

        params.put("height", info.getString("height", ""));
        params.put("weight", info.getString("weight", ""));

        String bwh = info.getString("bwh", "");
        // Dashes in bwh become pipes, e.g. 86-60-88 is sent as 86|60|88; an empty value stays
        // empty.
        params.put("bwh", !StringUtils.isEmpty(bwh) ? bwh.replace("-", "|") : bwh);

        mView.showLoadingDialog(null);
        // The session's auth params are added before the profile fields.
        addSubscribe(EasyHttp.post("personal/update").params(Auth.getInstance().getHttpAuthParams()).params(params)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String json) {
                        mView.dismissLoadingDialog();
                        mView.showToast("入驻成功");
                        mView.onSaveProfileSuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        // On failure the server's own message is shown as the toast.
                        mView.showToast(e.getMessage());
                    }
                }));
    }

}
