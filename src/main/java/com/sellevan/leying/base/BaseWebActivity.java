/*
 * Base activity that hosts a single web fragment placed directly into android.R.id.content, with a
 * title bar inflated on its own. invokeController lets the fragment show or hide the bar, set the
 * title or finish the activity. Back presses are passed to the fragment. The static helpers build
 * intents for WebActivity, carrying title-bar resources, the title and the URL as extras.
 */
package com.sellevan.leying.base;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.sellevan.leying.R;
import com.sellevan.leying.activity.WebActivity;

public abstract class BaseWebActivity extends BaseActivity {

	public static final int TAG_SHOW_ACTION_BAR = 257;
	public static final int TAG_HIDE_ACTION_BAR = 258;
	public static final int TAG_NEW_ACTIVITY = 259;
	public static final int TAG_FINISH_ACTIVITY = 260;
	public static final int TAG_TITLE_TEXT = 261;

	private Fragment fragment;

	@Override
	public boolean whetherActivityOnlySingleFragment() {
		return true;
	}

	@Override
	public int getContentLayoutId() {
		// No content layout is used, because the fragment supplies the whole content area.
		return 0;
	}

	@Override
	public void initVariables(Intent intent) {
		super.initVariables(intent);

		// The title bar is inflated without a parent and passed through findViewsById to
		// setActionBarView.
		View actionbar = LayoutInflater.from(this).inflate(R.layout.view_title, null);
		findViewsById(actionbar);
	}

	@Override
	public void setContentViewsData(View contentView, Intent intent) {
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		// The subclass picks the fragment from the intent, and it is kept for back handling.
		fragment = getWebFragment(intent);
		transaction.add(android.R.id.content, fragment);
		transaction.commit();
	}

	@Override
	public void findViewsById(View contentView) {
		setActionBarView(contentView);
	}

	@Override
	public void onBackPressed() {
		// The fragment must be a WebInvokeNewActivityFragment or a WebStayFragment, because any
		// other type is cast to WebStayFragment.
		if(fragment instanceof WebInvokeNewActivityFragment){
			WebInvokeNewActivityFragment activityFragment = (WebInvokeNewActivityFragment)fragment;
			activityFragment.onBackPressed(this);
		}else{
			WebStayFragment stayFragment = (WebStayFragment)fragment;
			stayFragment.onBackPressed(this);
		}
	}

	@Override
	public Object invokeController(int tag, Object... temp) {
		// TAG_TITLE_TEXT expects a String in temp[0]. TAG_NEW_ACTIVITY has no case here, and every
		// tag, handled or not, is also passed to the superclass, whose return value is used.
		switch(tag){
			case TAG_SHOW_ACTION_BAR:
				showActionBar();
				break;
			case TAG_HIDE_ACTION_BAR:
				hideActionBar();
				break;
			case TAG_FINISH_ACTIVITY:
				finish();
				break;
			case TAG_TITLE_TEXT:
				setActionBarTitle((String)temp[0]);
				break;
		}
		return super.invokeController(tag, temp);
	}

	private void hideActionBar(){
		setActionbarVisibility(false);
	}

	private void showActionBar(){
		setActionbarVisibility(true);
	}


	protected abstract Fragment getWebFragment(Intent intent);

	/**
	 *
	 * @param titleLeftSrcId  标题栏左按钮的id
	 * @param titleLeftBgId  标题栏左按钮背景的id
	 * @param titleRightSrcId  右按钮id
	 * @param titleRightBgId  右按钮背景id
	 * @param titleText  标题栏中间文字
	 * @param titleTextColor    标题栏中间文字颜色
	 * @param titleBgColor    标题栏背景颜色
	 * @param loadUrl      加载的url
	 */
	public static void startToWebActivity(Context from, int titleLeftSrcId, int titleLeftBgId, int  titleRightSrcId, int titleRightBgId, String titleText, int titleTextColor, int titleBgColor, String loadUrl){
		// This full variant also sets left and right background resources and takes the text and
		// background colours from the caller.
		Intent intent = new Intent(from, WebActivity.class);
		intent.putExtra("key_title_left", titleLeftSrcId);
		intent.putExtra("key_title_bg_left", titleLeftBgId);

		intent.putExtra("key_title_right", titleRightSrcId);
		intent.putExtra("key_title_bg_right", titleRightBgId);
		intent.putExtra("key_title_text", titleText);
		intent.putExtra("key_title_text_color", titleTextColor);
		intent.putExtra("key_title_background", titleBgColor);
		intent.putExtra("key_load_url", loadUrl);

		from.startActivity(intent);
	}

	public static void startActivtyWebActivity(Context from, int titleLeftSrcId, int  titleRightSrcId, String titleText, String loadUrl){
		Intent intent = BaseWebActivity.constructWebActivityIntent(from, titleLeftSrcId, titleRightSrcId, titleText, loadUrl);
		// Adds an isActivity flag on top of the shared builder.
		intent.putExtra("isActivity", true);
		from.startActivity(intent);
	}

	public static void startToWebActivity(Context from, int titleLeftSrcId, int  titleRightSrcId, String titleText, String loadUrl){
		Intent intent = BaseWebActivity.constructWebActivityIntent(from, titleLeftSrcId, titleRightSrcId, titleText, loadUrl);
		from.startActivity(intent);
	}

	public static void startToWebActivity(Activity from, String titleText, String loadUrl){
		// The back icon goes on the left, and -1 is passed for the right icon.
		Intent intent = BaseWebActivity.constructWebActivityIntent(from, R.mipmap.ic_back, -1, titleText, loadUrl);
		from.startActivity(intent);
	}

	public static void startToWebActivityForProtocol(Activity from, String titleText, String loadUrl){
		Intent intent = BaseWebActivity.constructWebActivityIntent(from, R.mipmap.ic_back, -1, titleText, loadUrl);
		// Protocol pages get a flag that disables pull-to-refresh.
		intent.putExtra("key_disable_pull_refresh", true);
		from.startActivity(intent);
	}

	public static void startToWebActivityForProtocol(Activity from, String titleText, String loadUrl, int requestCode){
		Intent intent = BaseWebActivity.constructWebActivityIntent(from, R.mipmap.ic_back, -1, titleText, loadUrl);
		intent.putExtra("key_disable_pull_refresh", true);
		// The same as above, but started for a result under requestCode.
		from.startActivityForResult(intent, requestCode);
	}

	/**
	 * Shared builder. It sets no background extras for the buttons and always uses the red_aunt
	 * colour resource for the title background.
	 */
	private static Intent constructWebActivityIntent(Context from, int titleLeftSrcId, int  titleRightSrcId, String titleText, String loadUrl){
		Intent intent = new Intent(from, WebActivity.class);
		intent.putExtra("key_title_left", titleLeftSrcId);
		intent.putExtra("key_title_right", titleRightSrcId);
		intent.putExtra("key_title_text", titleText);
		intent.putExtra("key_title_background", R.color.red_aunt);
		intent.putExtra("key_load_url", loadUrl);
		return intent;
	}
}
