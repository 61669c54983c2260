/*
 * Records a view of an artist page or an announcement by posting its id, together with the current
 * auth params, to the matching server path. Both callbacks are empty, so results and errors are
 * dropped. The returned Disposable only lets a caller cancel the request.
 */
package com.sellevan.leying.helper;

import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.SimpleCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;

import io.reactivex.disposables.Disposable;

/**
 * 艺人主页 / 通告详情的浏览计数, 结果不回传界面
 */
public class ClickHelper {

    public static Disposable addArtistClicked(int id) {
        return addClick("artist/artistClick", id);
    }

    public static Disposable addAnnouncementClick(int id) {
        return addClick("announcement/announcementClick", id);
    }

    private static Disposable addClick(String path, int id) {
        PostRequest request = EasyHttp.post(path);
        request.params(Auth.getInstance().getHttpAuthParams());
        // This is added after the auth params, so an id among them would be replaced by this one.
        request.params("id", String.valueOf(id));
        return request.execute(new SimpleCallBack<String>() {
            @Override
            public void onError(ApiException e) {
            }

            @Override
            public void onSuccess(String s) {
            }
        });
    }
}
