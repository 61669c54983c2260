/*
 * Keeps the gift catalogue in static state and sends confirm and withdraw requests for single
 * gifts. init creates the one instance with a context. fetchGiftIfNeed posts message/allGift only
 * while needFetch is true, and a successful reply replaces giftList, marks its first entry
 * selected and clears needFetch. getGift returns the cached list, which stays empty until a fetch
 * succeeds.
 */
package com.sellevan.leying.helper;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.ConfirmSendOrWithdrawalCallback;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONArrayCallBack;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.Gift;
import com.orhanobut.logger.Logger;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GiftHelper {

    private static GiftHelper giftHelper;
    private static List<Gift> giftList;
    private static Context mContext;
    /**
     * Starts true so the first fetchGiftIfNeed call reaches the server. Only a successful reply
     * clears it, so after a failed fetch the next call tries again.
     */
    private static boolean needFetch = true;


    private GiftHelper(Context context) {
        mContext = context;
    }

    /**
     * Later calls are ignored, so the first context passed in is kept.
     */
    public static void init(Context context) {
        if (giftHelper == null) {
            giftHelper = new GiftHelper(context);
        }
    }

    /**
     * Before init this prints a stack trace and still returns null, so callers must call init
     * first.
     */
    public static GiftHelper getInstance() {
        if (giftHelper == null)
            try {
                throw new Exception("未初始化");
            } catch (Exception e) {
                e.printStackTrace();
            }
        return giftHelper;
    }

    /**
     * Clears isSelected on every cached gift before returning the shared list itself, so callers
     * start with no selection, and their edits change the cache.
     */
    public static List<Gift> getGift() {
        if (giftList == null) {
            giftList = new ArrayList<>();
        }
        for (Gift gift : giftList) {
            gift.isSelected = false;
        }
        return giftList;
    }

    /**
     * Forces a new request even after a successful fetch.
     */
    public void fefreshGift() {
        needFetch = true;
        fetchGiftIfNeed();
    }

    public void fetchGiftIfNeed() {
        //如果需要拉取
        if (needFetch) {
            Logger.d("Need to fetch gift config ....");
            EasyHttp.post("message/allGift").execute(new JSONArrayCallBack<String>() {
                @Override
                public void onSuccess(JSONArray obj, JSONObject raw) {
                    needFetch = false;
                    // The field is replaced as a whole, so a list taken earlier from getGift still
                    // points to the old catalogue.
                    giftList = Gift.parseGifts(obj);
                    if (giftList != null && giftList.size() > 0) {
                        // The first gift is the default selection until the next getGift call
                        // clears it.
                        giftList.get(0).isSelected = true;
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    public Disposable confirmSendGift(int giftId, ConfirmSendOrWithdrawalCallback callback) {
        PostRequest eppr = EasyHttp.post("message/confirmSendGift");
        eppr.params(Auth.getInstance().getHttpAuthParams());
        eppr.params("sendGiftId", String.valueOf(giftId));
        return
                eppr.execute(new JSONObjectCallBack<String>() {
                    @Override
                    public void onSuccess(String s, JSONObject jsonObject, JSONObject json) {
                        if (callback != null) {
                            // A reply without a data object is reported as status 0.
                            int status = jsonObject != null ? jsonObject.getIntValue("status") : 0;
                            callback.onSuccess(giftId, status);
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (callback != null) {
                            callback.onFailed(new Exception(e.getMessage()));
                        }
                    }
                });

    }

    /**
     * Handles the reply the same way as confirmSendGift, but posts to message/withDrawGift and
     * sends the gift id as "id".
     */
    public Disposable withdrawalGift(int giftId, ConfirmSendOrWithdrawalCallback callback) {
        PostRequest eppr = EasyHttp.post("message/withDrawGift");
        eppr.params(Auth.getInstance().getHttpAuthParams());
        eppr.params("id", String.valueOf(giftId));
        return eppr.execute(new JSONObjectCallBack<String>() {
            @Override
            public void onError(ApiException e) {
                if (callback != null) {
                    callback.onFailed(new Exception(e.getMessage()));
                }
            }

            @Override
            public void onSuccess(String s, JSONObject jsonObject, JSONObject json) {
                if (callback != null) {
                    int status = jsonObject != null ? jsonObject.getIntValue("status") : 0;
                    callback.onSuccess(giftId, status);
                }
            }

        });
    }
}
