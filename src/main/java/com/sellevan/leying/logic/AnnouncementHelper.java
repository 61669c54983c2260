/*
 * Deletes an announcement on the server by posting its id, showing a saving dialog while the
 * request runs and reporting the outcome to an optional listener. deleteAnnouncement builds the
 * parameters and hands them to save, which adds the fixed user parameters, shows the dialog and
 * posts with one shared callback. Each of that callback's three outcomes (success, error code from
 * the server, network failure) notifies the listener and then dismisses the dialog.
 */
package com.sellevan.leying.logic;

import android.content.Context;

import com.tornerio.frame.module.http.HttpCallBack;
import com.sellevan.leying.entity.UserEntity;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class AnnouncementHelper extends LeyingCommonModule {

	private Context mContext;
	private ResultListener listener;

	/**
	 * Returns this so the listener can be set in the same expression as the constructor.
	 */
	public AnnouncementHelper setResultListener(ResultListener listener) {
		this.listener = listener;
		return this;
	}

	public AnnouncementHelper(Context context) {
		this.mContext = context;
	}

	public void deleteAnnouncement(String id) {
		RequestParams params = new RequestParams();
		params.put("id", id);
		save(params, "https://api.host.example/index.php/api/Announcement/delete");
	}

	private void save(RequestParams params, String url) {
		UserEntity.addFixedParams(params);
		showLoadingDialog(mContext, "正在保存");
		sendPostRequest(mContext, url, params, saveHttpCallBack);
	}

	public static interface ResultListener {
		public abstract void onSaveFinished(boolean success, String msg);
	}

	/**
	 * A single callback instance serves the helper's saves, and the listener is null-checked on
	 * every path, so the dialog still closes when no listener is set.
	 */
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

		// A transport failure reports a fixed network-error message instead of text from the
		// server.
		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			if (listener != null)
				listener.onSaveFinished(false, "网络错误");
			dismissLoadingDialog();
		}

	};

}
