/*
 * Fetches the splash configuration and keeps the splash image URL in preferences. requestConfig
 * posts the screen width and height to other/splash, stores the returned imgUrl under the
 * splashImage key on success, and calls onConfigLoad on both success and error so the splash
 * screen never waits on a failed request. getCoverImage reads the stored URL back through Prefser.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONObject;
import com.github.pwittchen.prefser.library.rx2.Prefser;
import com.sellevan.leying.YingHongApplication;
import com.sellevan.leying.contract.SplashContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

public class SplashPresenter extends RxPresenter<SplashContract.View> implements SplashContract.Presenter{

    @Inject
    public SplashPresenter() {

    }

    @Override
    public void requestConfig() {


        // Dimensions are sent as strings, e.g. a width of 1080 becomes "1080".
        int imageWidth = YingHongApplication.screenWidth;
        int imageHeight = YingHongApplication.screenHeight;

        Disposable subscribe = ((PostRequest) EasyHttp.post("other/splash")
                .params("width", String.valueOf(imageWidth))
                .params("height", String.valueOf(imageHeight)))
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String data, JSONObject object, JSONObject meta) {
                        // With no data object nothing is saved, so any previously stored URL
                        // stays.
                        if (object != null) {
                            saveSplashImage(object.getString("imgUrl"));
                        }

                        mView.onConfigLoad();
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onConfigLoad();
                    }
                });

        addSubscribe(subscribe);

    }

    @Override
    public String getCoverImage() {
        return restoreSplashImage();
    }

    private void saveSplashImage(String url) {
        new Prefser(mView.getContext()).put("splashImage", url);
    }

    private String restoreSplashImage() {
        // Returns null when no URL has been saved yet.
        return new Prefser(mView.getContext()).get("splashImage", String.class, null);
    }
}
