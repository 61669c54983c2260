/*
 * Presenter for the announcement publish screen: it loads categories, cities and the directional
 * push setting for the view, and publishes an announcement. Publishing runs in two stages. First,
 * uploadImageIfNeed compresses and uploads each local photo on an io thread and collects the
 * remote URLs into tempPhotos on the main thread. Only when that stream completes does
 * postAnnouncementData send the form fields and the photo list as JSON. Each EasyHttp request and
 * the upload stream are registered through addSubscribe, and every outcome is reported back
 * through mView callbacks, toasts and the loading dialog.
 */
package com.sellevan.leying.presenter;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.contract.AnnouncementPublishContract;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONArrayCallBack;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.Announcement;
import com.sellevan.leying.model.AnnouncementPhoto;
import com.sellevan.leying.model.City;
import com.sellevan.leying.model.DirectionalPushSetting;
import com.sellevan.leying.utils.StringUtils;
import com.sellevan.leying.utils.URLUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import top.zibin.luban.Luban;

/**
 * mView and addSubscribe come from RxPresenter, which is typed here to the contract's View.
 */
public class AnnouncementPublishPresenter extends RxPresenter<AnnouncementPublishContract.View> implements AnnouncementPublishContract.Presenter {

    /**
     * Holds the remote URLs of the photos of the current publish. It is replaced by a new list at
     * the start of each publish and then assigned to announcement.photos, so the announcement
     * references this same list instance.
     */
    private List<AnnouncementPhoto> tempPhotos = new ArrayList<>();

    @Inject
    public AnnouncementPublishPresenter() {
    }

    @Override
    public void requestCategory() {
        // Categories are fetched with a GET and converted by Announcement.parseCategory; on error
        // the view receives null instead of a list, so onCategoryLoad has to accept null.
        addSubscribe(EasyHttp.get("announcement/category").execute(new JSONArrayCallBack<String>() {
            @Override
            public void onSuccess(JSONArray response, JSONObject jsonObject) {
                mView.onCategoryLoad(Announcement.parseCategory(response));
            }

            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.onCategoryLoad(null);
            }
        }));
    }

    @Override
    public void requestCity() {
        // The city response is one object holding two arrays, cities and hotCities, which are
        // parsed separately; a null response and an error both end in onCityLoaded(null, null).
        addSubscribe(EasyHttp.post("other/city").execute(new JSONObjectCallBack<String>() {
            @Override
            public void onSuccess(String responseStr, JSONObject response, JSONObject jsonObject) {
                if (response != null) {
                    ArrayList<String> cities = City.parseCities(response.getJSONArray("cities"));
                    ArrayList<String> hotCities = City.parseHotCities(response.getJSONArray("hotCities"));
                    mView.onCityLoaded(cities, hotCities);
                } else {
                    mView.onCityLoaded(null, null);
                }
            }

            @Override
            public void onError(ApiException e) {
                mView.showToast(e.getMessage());
                mView.onCityLoaded(null, null);
            }
        }));
    }

    @Override
    public void publishAnnouncement(Announcement announcement) {
        // Every publish goes through the upload step first, even with no photos, so the loading
        // dialog is shown and the photo list is rebuilt before the form is posted.
        uploadImageIfNeed(announcement);
    }


    @Override
    public void requestPushSetting() {
        // Sends only the auth params; both outcomes close the loading dialog, and a failure hands
        // null to onPushSettingLoaded.
        addSubscribe(EasyHttp.post("Push/getDirectionalPush")
                .params(Auth.getInstance().getHttpAuthParams())
                .execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.dismissLoadingDialog();
                        mView.onPushSettingLoaded(null);
                    }

                    @Override
                    public void onSuccess(String responseStr, JSONObject response, JSONObject jsonObject) {
                        mView.dismissLoadingDialog();
                        mView.onPushSettingLoaded(DirectionalPushSetting.parseDetail(response));
                    }
                }));
    }

    private void uploadImageIfNeed(Announcement announcement) {
        mView.showLoadingDialog("正在发布通告");
        // The list is reset before subscribing, so a run never sees URLs collected by an earlier
        // run.
        tempPhotos = new ArrayList<>();
        // Emits the URL of every photo, in list order. With a null photo list
        // it completes at once, and the announcement is posted with an empty list.
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (announcement.photos != null) {
                for (int i = 0; i < announcement.photos.size(); i++) {
                    emitter.onNext(announcement.photos.get(i).url);
                }
            }
            emitter.onComplete();
        }).map(localPath -> {
            if (!URLUtils.isLocalURL(localPath)) {
                return localPath;
            }
            File file = Luban.with(mView.getContext())
                    .load(localPath).get(localPath);

            if (file == null) {
                throw new Exception("压缩图片失败");
            }

            // Blocking upload on the io thread; body() is the raw response string, which is then
            // parsed by hand below.
            String result = OkGo.<String>post("https://api.publisher.example/index.php/apiv2//other/uploadImage")
                    .tag(this)
                    .params("file", file)
                    .converter(new StringConvert())
                    .adapt()
                    .execute()
                    .body();
            JSONObject response = JSONObject.parseObject(result);
            if (response != null) {
                // Success needs code 0, a data object and a non-empty imageUrl. A non-zero code or
                // a missing data object throws with the server's message. A null parse result, or
                // {"code":0,"data":{"imageUrl":""}}, falls through to the generic upload-failed
                // exception.
                if (response.getIntValue("code") == 0 && response.getJSONObject("data") != null) {
                    JSONObject jsonObject = response.getJSONObject("data");
                    if (!StringUtils.isEmpty(jsonObject.getString("imageUrl"))) {
                        return jsonObject.getString("imageUrl");
                    }
                } else {
                    String message = response.getString("message");
                    throw new Exception(message);
                }
            }
            throw new Exception("上传图片失败");
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets the presenter cancel this stream
                        // together with its other requests.
                        addSubscribe(d);
                    }

                    @Override
                    public void onNext(String photoUrl) {
                        // URLs arrive in the order of the original photo list, because map handles
                        // them one at a time in a single stream.
                        tempPhotos.add(new AnnouncementPhoto(photoUrl));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // URLs already uploaded stay in tempPhotos until the next publish replaces
                        // the list.
                        mView.dismissLoadingDialog();
                        mView.showToast(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Replaces the photo list with the remote URLs of this run, in order.
                        announcement.photos = tempPhotos;
                        postAnnouncementData(announcement);
                    }
                });
    }

    /**
     * Closes the upload dialog, then posts the form with the auth params. Numeric fields are sent
     * through String.valueOf, and salary is sent under the key reward.
     */
    private void postAnnouncementData(Announcement announcement) {
        mView.dismissLoadingDialog();
        PostRequest request = EasyHttp.post("announcement/publish");
        request.params(Auth.getInstance().getHttpAuthParams());
        request.params("title", announcement.title);
        request.params("category", announcement.category);
        request.params("city", announcement.city);
        request.params("address", announcement.address);
        request.params("startTime", String.valueOf(announcement.startTime));
        request.params("endTime", String.valueOf(announcement.endTime));
        request.params("people", announcement.people);
        request.params("reward", String.valueOf(announcement.salary));
        request.params("rewardUnit", announcement.rewardUnit);
        request.params("contact", announcement.contact);
        request.params("description", announcement.description);
        // After onComplete, photos is always tempPhotos, never null, so with no photos fastjson
        // sends the string [].
        request.params("photos", JSONArray.toJSONString(announcement.photos));

        addSubscribe(request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                mView.dismissLoadingDialog();
                mView.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                mView.dismissLoadingDialog();
                mView.showToast("您的通告已提交, 审核通过后将自动发布");
                mView.onPublishSuccess();
            }
        }));
    }
}
