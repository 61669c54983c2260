/*
 * Sends follow, favorite and blacklist toggles to the server and reports each outcome to an
 * optional listener. Each public method builds its own parameters and passes them with an endpoint
 * to save, which adds the fixed user parameters, shows a saving dialog and posts with one shared
 * callback. That callback notifies the listener of success or failure and then closes the dialog.
 * As a result, all four operations share the same listener and the same dialog state.
 */
package com.sellevan.leying.logic;

import android.content.Context;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteFollowBlackHelper extends LeyingCommonModule {

	private Context mContext;
	private ResultListener listener;

	public FavoriteFollowBlackHelper setResultListener(ResultListener listener) {
		this.listener = listener;
		return this;
	}

	public FavoriteFollowBlackHelper(Context context) {
		this.mContext = context;
	}

	public void followUser(String userId, boolean follow) {
		RequestParams params = new RequestParams();
		params.put("id", userId);
		// The follow flag is sent as the string "1" or "0", while the other toggles put the int 1
		// or 0.
		params.put("follow", follow ? "1" : "0");
		save(params, "https://api.host.example/index.php/api/artist/artistFollow");
	}

	public void favoriteLeying(String leyingId, boolean favorite) {
		RequestParams params = new RequestParams();
		params.put("id", leyingId);
		params.put("favorite", favorite ? 1 : 0);
		save(params, "https://api.host.example/index.php/api/Leying/leyingfavorite");
	}

	public void favoriteAnnouncement(String id, boolean favorite) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		params.put("favorite", favorite ? 1 : 0);
		save(params, "https://api.host.example/index.php/api/Announcement/favorite");
	}

	public void blackUser(String userId, String rongCloudId, boolean isBlack) {
		RequestParams params = new RequestParams();
		// An empty identifier is left out, so a request can name the user by id, by rongCloudId or
		// by both. If both are empty, only the black flag is sent.
		if (!isEmpty(userId))
			params.put("id", userId);
		if (!isEmpty(rongCloudId))
			params.put("rongCloudId", rongCloudId);
		params.put("black", isBlack ? 1 : 0);
		save(params, "https://api.host.example/index.php/api/Talk/black");
	}

	/**
	 * Starting a second save while one is pending dismisses the first dialog and shows a new one,
	 * and the first response to arrive closes it.
	 */
	private void save(RequestParams params, String url) {
		UserEntity.addFixedParams(params);
		showLoadingDialog(mContext, "正在保存");
		sendPostRequest(mContext, url, params, saveHttpCallBack);
	}

	public static interface ResultListener {
		public abstract void onSaveFinished(boolean success, String msg);
	}

	private HttpCallBack saveHttpCallBack = new HttpCallBack(null) {

		@Override
		protected void handleSuccess(JSONObject json, String msg)
				throws JSONException {
			if (listener != null)
				listener.onSaveFinished(true, msg);
			dismissLoadingDialog();
		}

		@Override
		protected void wrongCode(int code, String msg) {
			if (listener != null)
				listener.onSaveFinished(false, msg);
			dismissLoadingDialog();
		}

		// A network failure reports a fixed message rather than text from the server.
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			if (listener != null)
				listener.onSaveFinished(false, "网络错误");
			dismissLoadingDialog();
		}

	};

}
