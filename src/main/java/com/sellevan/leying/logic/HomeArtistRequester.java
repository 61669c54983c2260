/*
 * Fetches home-screen artist data and caches the parsed result in a static field shared by all
 * callers. request posts the parameters from getRequestParams, and on success parse stores the
 * result. parse and setEntity can also fill the cache directly, and getEntity returns the last
 * value stored, or null before any.
 */
package com.sellevan.leying.logic;

import android.content.Context;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.entity.HomeArtistEntity;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

public class HomeArtistRequester extends LeyingCommonModule {

	private static HomeArtistEntity entity;

	public static void setEntity(HomeArtistEntity entity) {
		HomeArtistRequester.entity = entity;
	}

	public static HomeArtistEntity getEntity() {
		return entity;
	}

	public static RequestParams getRequestParams() {
		RequestParams params = new RequestParams();
		// Asks for banners but not announcements. The method is public so other code can send the
		// same parameters.
		params.put("banner", "1");
		params.put("announcement", "0");
		return params;
	}

	public static void request(Context context) {
		RequestParams params = getRequestParams();
		sendPostRequest(context, "https://api.host.example/index.php/api/artist/index", params,
				new HttpCallBack(null) {
					@Override
					protected void handleSuccess(JSONObject json, String msg) {
						parse(json);
					}
				});
	}

	/**
	 * Each call overwrites the cache, so the most recent parse wins.
	 */
	public static HomeArtistEntity parse(JSONObject obj) {
		entity = HomeArtistEntity.parse(obj);
		return entity;
	}

}
