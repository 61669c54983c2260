/*
 * Caches, per rongCloudId, the gifts exchanged with another user, and refreshes that cache from
 * message/ABGiftList. fetchSendGifts stores the combined received-then-sent list on success and
 * removes the entry on error. The get, set and remove methods ignore empty ids. The map is static,
 * so every instance shares it, and getInstance returns null until init runs.
 */
package com.sellevan.leying.helper;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.sellevan.leying.auth.Auth;
import com.sellevan.leying.callback.SendGiftCallback;
import com.sellevan.leying.http.EasyHttp;
import com.sellevan.leying.http.callback.JSONObjectCallBack;
import com.sellevan.leying.http.exception.ApiException;
import com.sellevan.leying.http.request.PostRequest;
import com.sellevan.leying.model.SendGift;
import com.sellevan.leying.utils.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendGiftCacheHelper {

    private static SendGiftCacheHelper cacheHelper;
    /**
     * Keyed by rongCloudId. A key can hold an empty list, which differs from a missing key
     * (getSendGifts returns null for that).
     */
    private static HashMap<String, List<SendGift>> cacheGifts = new HashMap();
    private Context mContext;


    private SendGiftCacheHelper(Context context) {
        mContext = context;
    }

    public static void init(Context context) {
        // Each call builds a new instance but keeps the static map and its entries.
        cacheHelper = new SendGiftCacheHelper(context);
    }

    public static SendGiftCacheHelper getInstance() {
        return cacheHelper;
    }

    public void setSendGifts(String rongCloudId, List<SendGift> gifts) {
        if (!StringUtils.isEmpty(rongCloudId)) {
            cacheGifts.put(rongCloudId, gifts);
        }
    }

    public void removeSendGifts(String rongCloudId) {
        if (!StringUtils.isEmpty(rongCloudId)) {
            cacheGifts.remove(rongCloudId);
        }
    }

    /**
     * Reads only the map; it returns null for an empty id or for an id that was never fetched.
     */
    public List<SendGift> getSendGifts(String rongCloudId, boolean useCache) {
        if (StringUtils.isEmpty(rongCloudId)) {
            return null;
        }
        return cacheGifts.get(rongCloudId);
    }

    /**
     * A BId of -1 leaves out the id parameter. If BRongCloudId is empty, the result still reaches
     * the callback but is not cached, because setSendGifts ignores empty ids.
     */
    public Disposable fetchSendGifts(int BId, final String BRongCloudId, SendGiftCallback callback) {
        PostRequest eppr = EasyHttp.post("message/ABGiftList");
        eppr.params(Auth.getInstance().getHttpAuthParams());
        if (BId != -1) {
            eppr.params("id", String.valueOf(BId));
        }
        if (!StringUtils.isEmpty(BRongCloudId)) {
            eppr.params("rongCloudId", BRongCloudId);
        }
        return eppr.execute(new JSONObjectCallBack<String>() {
            @Override
            public void onSuccess(String s, JSONObject jsonObject, JSONObject json) {
                // Received gifts come first, then sent ones. A null data object gives an empty
                // list, which is still cached.
                ArrayList<SendGift> gifts = new ArrayList<>();
                if (jsonObject != null) {
                    gifts.addAll(SendGift.parseReceiveList(jsonObject.getJSONArray("receive")));
                    gifts.addAll(SendGift.parseSendList(jsonObject.getJSONArray("send")));
                }
                // Goes through getInstance, so init must have run before the reply arrives.
                SendGiftCacheHelper.getInstance().setSendGifts(BRongCloudId, gifts);
                if (callback != null) {
                    callback.onSendGiftSuccess(gifts);
                }
            }

            @Override
            public void onError(ApiException e) {
                SendGiftCacheHelper.getInstance().removeSendGifts(BRongCloudId);
                if (callback != null) {
                    // Failure reaches the callback as onSendGiftSuccess(null), which differs from
                    // the empty list a successful but empty reply produces.
                    callback.onSendGiftSuccess(null);
                }
            }
        });
    }
}
