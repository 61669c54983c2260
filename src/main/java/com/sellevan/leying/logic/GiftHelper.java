/*
 * Keeps a process-wide gift list that is fetched from the server until one fetch succeeds.
 * getInstance lazily creates a singleton that holds the Context given first. fetchGiftIfNeed posts
 * a request whose response is parsed as a JSON array; on success it replaces the list and clears
 * needFetch, so later calls skip the network. getGift returns the list, creating an empty one if
 * none has arrived, after clearing every entry's selection flag.
 */
package com.sellevan.leying.logic;

import android.content.Context;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.entity.GiftEntity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class GiftHelper extends LeyingCommonModule {

	private static GiftHelper giftHelper;
	private static Context mContext;
	private ArrayList<GiftEntity> giftList = null;

	/**
	 * The flag is static, so after a success it stays false for the life of the process. A failed
	 * request leaves it true, and the next call tries again.
	 */
	private static boolean needFetch = true;

	private GiftHelper(Context context) {
		mContext = context;
	}

	public static GiftHelper getInstance(Context context) {
		if (giftHelper == null) {
			giftHelper = new GiftHelper(context);
		}
		return giftHelper;
	}

	public ArrayList<GiftEntity> getGift() {
		if (giftList == null) {
			giftList = new ArrayList<GiftEntity>();
		}
		// Each caller starts with nothing selected, but the same list object is returned each
		// time, so changes callers make to it are shared.
		for (GiftEntity entity : giftList) {
			entity.isSelect = false;
		}
		return giftList;
	}

	public void fetchGiftIfNeed() {
		if (needFetch) {
			printf("Need to fetch gift config ....");
			sendPostRequest(mContext, "https://api.host.example/index.php/api/Talk/allGift",
					new RequestParams(), new HttpCallBack(null) {

						@Override
						protected boolean isJsonObject() {
							// Returning false pairs with the JSONArray overload of handleSuccess
							// below.
							return false;
						}

						@Override
						protected void handleSuccess(JSONArray jsonArray)
								throws JSONException {
							giftList = GiftEntity.parse(jsonArray);
							needFetch = false;
						}

					});
		} else {
			printf("Not need to fetch gift config ...");
		}
	}
}
