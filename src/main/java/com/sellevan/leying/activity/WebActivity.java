/*
 * Hosts a web page in a WebStayFragment and styles the title bar from intent extras.
 * Push-notification intents are recognized by a non-empty "push" extra and rewritten into the
 * normal extras before the base class sets up. The title bar is configured after the base class
 * finds its views. The fragment receives the URL and a pull-to-refresh flag through its arguments.
 */
package com.sellevan.leying.activity;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sellevan.leying.R;
import com.sellevan.leying.base.BaseWebActivity;
import com.sellevan.leying.base.WebStayFragment;

public class WebActivity extends BaseWebActivity {

	public static final String KEY_LOADING_URL = "key_load_url";
	public static final String KEY_TITLE_LEFT_INT = "key_title_left";
	public static final String KEY_TITLE_LEFT_BG_INT = "key_title_bg_left";
	public static final String KEY_TITLE_RIGHT_INT = "key_title_right";
	public static final String KEY_TITLE_RIGHT_BG_INT = "key_title_bg_right";
	public static final String KEY_TITLE_BACKGROUND_INT = "key_title_background";
	public static final String KEY_TITLE_TEXT_STRING = "key_title_text";
	public static final String KEY_TITLE_TEXT_COLOR = "key_title_text_color";
	public static final String KEY_DISABLE_PULL_REFRESH = "key_disable_pull_refresh";

	private boolean fromPush = false;

	@Override
	public void initVariables(Intent intent) {
		// Runs before super.initVariables, so the extras it writes are already on the intent when
		// the base class receives it.
		getInfoFromPush(intent);
		super.initVariables(intent);
	}

	private void getInfoFromPush(Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null
				&& !TextUtils.isEmpty(intent
						.getStringExtra("push"))) {
			fromPush = true;
			intent.putExtra(KEY_TITLE_LEFT_INT, R.mipmap.ic_back);
			// A push message gets the back icon, -1 for the right icon, a fixed title, and its
			// "url" extra copied to the loading-URL key.
			intent.putExtra(KEY_TITLE_RIGHT_INT, -1);
			intent.putExtra(KEY_TITLE_TEXT_STRING, "消息");
			String url = intent.getStringExtra("url");
			intent.putExtra(KEY_LOADING_URL, url);
		}
	}

	@Override
	public void findViewsById(View contentView) {
		super.findViewsById(contentView);

		setTitleViews(contentView, getIntent());
	}

	@Override
	public Object invokeController(int methodToken, Object... objects) {
		switch (methodToken) {
		// Token 261 stores the first argument as the title. Every token, including this one, is
		// still passed on to the base class.
		case 261:
			saveTitle((String) objects[0]);
			break;
		default:
			break;
		}

		return super.invokeController(methodToken, objects);
	}

	private void setTitleViews(View contentView, Intent intent) {
		// Icons default to -1. The two button backgrounds default to a color resource id rather
		// than -1, so they are applied unless a caller passes -1 explicitly.
		int leftSrc = intent.getIntExtra(KEY_TITLE_LEFT_INT, -1);
		int leftBg = intent.getIntExtra(KEY_TITLE_LEFT_BG_INT,
				R.color.red_aunt);
		int rightSrc = intent.getIntExtra(KEY_TITLE_RIGHT_INT, -1);
		int rightBg = intent.getIntExtra(KEY_TITLE_RIGHT_BG_INT,
				R.color.red_aunt);
		intent.getIntExtra(KEY_TITLE_BACKGROUND_INT,
				R.color.red_aunt);

		String titleText = intent.getStringExtra(KEY_TITLE_TEXT_STRING);
		int titleTextColor = intent.getIntExtra(KEY_TITLE_TEXT_COLOR, -1);

		setTitleView(contentView, getResources().getColor(R.color.red_aunt),
				leftSrc, titleText, rightSrc);
		if (leftBg != -1) {
			setActionbarLeftButtonBackGround(leftBg);
		}
		if (rightBg != -1) {
			setActionbarRightButtonBackGround(rightBg);
		}
		// A text color of -1, which is also the default, falls back to white.
		if (titleTextColor != -1) {
			setActionBarTitleColor(titleTextColor);
		} else {
			setActionBarTitleColor(Color.WHITE);
		}
	}

	@Override
	protected Fragment getWebFragment(Intent intent) {
		WebStayFragment webFragment = new WebStayFragment();
		Bundle bundle = new Bundle();
		bundle.putBoolean(KEY_DISABLE_PULL_REFRESH,
				intent.getBooleanExtra(KEY_DISABLE_PULL_REFRESH, false));
		// The URL is stored under the fragment's own argument name, not under KEY_LOADING_URL.
		bundle.putString("BaseWebFragment.keyUrl",
				intent.getStringExtra(KEY_LOADING_URL));
		webFragment.setArguments(bundle);
		return webFragment;
	}

	@Override
	protected void onTitleLeftBtnClick(View view) {
		onBackPressed();
	}

	protected String title = null;

	private void saveTitle(String theTitle) {
		this.title = theTitle;
	}

}
