/*
 * Serves as the base for the helpers: it routes POST requests through HttpModule and manages one
 * loading dialog per instance. showLoadingDialog dismisses the previous dialog before replacing
 * it, so an instance shows at most one of its own. dismissLoadingDialog does nothing when there is
 * no dialog or it is already hidden. sendPostRequest is static so that static helpers can use it
 * too.
 */
package com.sellevan.leying.logic;

import android.app.Dialog;
import android.content.Context;

import com.tornerio.frame.module.CommonModule;
import com.tornerio.frame.module.FrameDialogManager;
import com.tornerio.frame.module.http.HttpCallBack;
import com.tornerio.frame.module.http.HttpModule;
import com.loopj.android.http.RequestParams;

public class LeyingCommonModule extends CommonModule {

	private Dialog loadingDialog = null;

	protected static void sendPostRequest(Context context, String url,
			RequestParams params, HttpCallBack callBack) {
		HttpModule.post(context, url, params, callBack);
	}

	protected void dismissLoadingDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	protected void showLoadingDialog(Context mContext, String text) {
		dismissLoadingDialog();
		loadingDialog = FrameDialogManager.showLoadingDialog(mContext, text);
	}

}
