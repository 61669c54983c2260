/*
 * Drives the profile-editing screen: it shows a province, city and area picker and saves single
 * profile fields to the server. Picker data is parsed from the view's context on a background
 * thread and kept in tempArea, so only the first successful call pays for parsing. A save sends
 * one key/value pair with the auth parameters and reports the same pair back to the view on
 * success. Both flows hand their subscriptions to addSubscribe and call mView, so a view must be
 * attached before either method runs.
 */
package com.sellevan.leying.presenter;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.ArtistCenterProfileContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.model.HttpParams;
import com.sellevan.leying.model.Area;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class ArtistCenterProfilePresenter extends RxPresenter<ArtistCenterProfileContract.View>
        implements ArtistCenterProfileContract.Presenter {

    /**
     * String keys for profile fields; the city key's value is "location", not "city".
     */
    public static final String PROFILE_CITY = "location";
    public static final String PROFILE_BIRTHDAY = "birthday";
    public static final String PROFILE_HEIGHT = "height";
    public static final String PROFILE_WEIGHT = "weight";
    public static final String PROFILE_BWH = "bwh";

    /**
     * Parsed picker data; null until the first parse succeeds, and never reset here, so later
     * picker calls reuse it.
     */
    private Area tempArea;

    @Inject
    public ArtistCenterProfilePresenter() {

    }

    @Override
    public void selectCity(String city) {
        // Cached path: the picker opens at once without touching a thread.
        if (tempArea != null) {
            mView.showAreaPicker(tempArea.provinces, tempArea.cities, tempArea.areas);
            return;
        }

        // Parsing runs on a new thread, and the result is observed on the main thread so the view
        // is only updated from the UI thread.
        Observable.create((ObservableOnSubscribe<Area>) emitter -> {

            emitter.onNext(Area.parseArea(mView.getContext()));
            emitter.onComplete();

        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Area>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull Area area) {
                        // Cached before the picker is shown, so a second selectCity takes the
                        // early-return path.
                        tempArea = area;
                        mView.showAreaPicker(area.provinces, area.cities, area.areas);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        // On failure tempArea stays null, so the next call parses again.
                        mView.showToast("解析地区数据出错");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void saveProfile(String key, String value) {
        // One entry per call: saveProfile("height", "170") posts height=170 plus the auth
        // parameters.
        final HttpParams params = new HttpParams();
        params.put(key, value);
        // Shown before the request is sent; both callbacks dismiss it, so it closes on success and
        // on error alike.
        mView.showLoadingDialog(null);

        addSubscribe(EasyHttp.post("personal/update")
                .params(Auth.getInstance().getHttpAuthParams())
                .params(params)
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onSuccess(String response) {
                        mView.dismissLoadingDialog();
                        mView.showToast("已修改");
                        // Echoes the caller's own key and value, so the view can update that field
                        // without reading the response body.
                        mView.onProfileSaveSuccess(key, value);
                    }
                }));
    }
}
